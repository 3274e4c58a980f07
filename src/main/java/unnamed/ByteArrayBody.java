/*
 * Stream source backed by an in-memory byte buffer: writeBytes appends data, and the same bytes
 * are served as an input stream, a length and UTF-8 text.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ByteArrayBody extends StreamSource {
    private ExposedByteArrayStream buffer;

    @Override
    public String toString() {
        if (buffer == null)
            return null;
        byte[] bytes = buffer.getBuffer();
        if (bytes == null)
            return null;
        return new String(bytes, 0, buffer.size(), StandardCharsets.UTF_8);
    }


    /**
     * b must not be null; its length only sets the buffer's starting size on the first call.
     */
    public ByteArrayBody writeBytes(byte[] b) throws Throwable {
        if (buffer == null) {
            buffer = new ExposedByteArrayStream(b.length);
        }
        buffer.write(b);
        buffer.flush();
        return this;
    }

    @Override
    protected InputStream createInputStream() throws Throwable {
        if (buffer == null)
            return new ByteArrayInputStream(new byte[0]);
        byte[] bytes = buffer.getBuffer();
        if (bytes == null || buffer.size() <= 0)
            return new ByteArrayInputStream(new byte[0]);
        // The read stops at size() rather than the array's end, matching the length contentLength
        // reports.
        return new ByteArrayInputStream(bytes, 0, buffer.size());
    }

    @Override
    protected long contentLength() throws Throwable {
        return buffer == null ? 0 : buffer.size();
    }

}
