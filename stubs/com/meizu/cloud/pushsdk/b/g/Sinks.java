package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/**
 * Stand-in for the Meizu push SDK's internal sink factory (not served; named for its use): buffers a sink until
 * flush.
 */
public final class Sinks {
  private Sinks() {
  }

  public static BufferedSink buffer(final Sink sink) {
    final Buffer buffer = new Buffer();
    return new BufferedSink() {
      @Override
      public BufferedSink write(byte[] data) {
        buffer.write(data);
        return this;
      }

      @Override
      public void write(Buffer source, long byteCount) {
        buffer.write(source.read(byteCount));
      }

      @Override
      public void flush() throws IOException {
        if (buffer.size() > 0) {
          sink.write(buffer, buffer.size());
        }
        sink.flush();
      }
    };
  }
}
