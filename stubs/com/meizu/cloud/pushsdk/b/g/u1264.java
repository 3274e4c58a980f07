package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal sink factory (obfuscated; not served): buffers a sink until flush. */
public final class u1264 {
  private u1264() {
  }

  public static u1544 ද(final u1165 sink) {
    final udaf buffer = new udaf();
    return new u1544() {
      @Override
      public u1544 write(byte[] data) {
        buffer.write(data);
        return this;
      }

      @Override
      public void ᴃ(udaf source, long byteCount) {
        buffer.write(source.read(byteCount));
      }

      @Override
      public void flush() throws IOException {
        if (buffer.size() > 0) {
          sink.ᴃ(buffer, buffer.size());
        }
        sink.flush();
      }
    };
  }
}
