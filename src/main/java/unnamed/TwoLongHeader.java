/*
 * Reads entry idx of a 16-byte-per-entry table at elstOffset as two longs, start then end, in the
 * header's byte order. For example, idx 2 reads at offsets elstOffset+32 and elstOffset+40.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TwoLongHeader extends MediaContainer.Entry
{
    public TwoLongHeader(ByteReader reader, MediaContainer.HeaderInfo info, long elstOffset, int idx) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        long skip = idx * 16;

        start = reader.readLong(buffer, elstOffset + skip);
        end = reader.readLong(buffer, elstOffset + skip + 8);
    }
}
