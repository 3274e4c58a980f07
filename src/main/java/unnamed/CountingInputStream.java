/*
 * Wraps an input stream and counts the bytes returned by its read methods. After each read that
 * returns data, the running total is passed to the listener. `skip` does not add to the count, and
 * `reset` sets it back to zero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {

    private long count;
    private InputStream inputStream;
    private CountListener listener;

    public CountingInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }

    @Override
    public void mark(int readlimit) {
        inputStream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        int keep = inputStream.read();
        // A result of -1 marks end of stream and is neither counted nor reported.
        if (keep >= 0) {
            count++;
            if (listener != null) {
                listener.onCount(count);
            }
        }
        return keep;
    }

    @Override
    public synchronized void reset() throws IOException {
        inputStream.reset();
        // The count is zeroed rather than rolled back to the mark, so after a reset it counts only
        // bytes read since the reset.
        count = 0L;
    }

    @Override
    public long skip(long n) throws IOException {
        return inputStream.skip(n);
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = inputStream.read(b, off, len);
        // Reads returning 0 or -1 leave the count unchanged and do not notify the listener.
        if (read > 0) {
            count += read;
            if (listener != null) {
                listener.onCount(count);
            }
        }
        return read;
    }
}
