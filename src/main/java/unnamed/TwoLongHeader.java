package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TwoLongHeader extends MediaContainer.Entry
{
    public TwoLongHeader(ByteReader reader, MediaContainer.HeaderInfo info, long elst_offset, int idx) throws IOException {
        ByteBuffer b_2_long = ByteBuffer.allocate(8);
        b_2_long.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        long skip = idx * 16;

        start = reader.readLong(b_2_long, elst_offset + skip);
        end = reader.readLong(b_2_long, elst_offset + skip + 8);
    }
}
