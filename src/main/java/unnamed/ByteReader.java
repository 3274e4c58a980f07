/*
 * Wraps a FileChannel for positional reads, which never move the channel's own position.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads numbers at given offsets of a media file. */
public class ByteReader {
    private final FileChannel channel;

    public ByteReader(FileChannel channel) {
        this.channel = channel;
    }

    /** Fills {@code buffer} from {@code offset} and reads a long from it in the buffer's byte order. */
    long readLong(ByteBuffer buffer, long offset) throws IOException {
        buffer.clear();
        while (buffer.hasRemaining()) {
            // Reads at offset plus the bytes already filled, looping because one read may return
            // fewer bytes. For an 8-byte buffer at offset 100, it reads from 100, then from 103 if
            // the first read gave 3.
            int read = channel.read(buffer, offset + buffer.position());
            if (read < 0) {
                throw new EOFException();
            }
        }
        buffer.flip();
        return buffer.getLong();
    }
}
