package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal sink (not served; named for its use): takes bytes from a buffer. */
public interface Sink {
  void write(Buffer source, long byteCount) throws IOException;

  default void flush() throws IOException {
  }
}
