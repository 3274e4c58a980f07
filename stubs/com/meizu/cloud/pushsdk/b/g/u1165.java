package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal sink (obfuscated; not served): takes bytes from a buffer. */
public interface u1165 {
  void ᴃ(udaf source, long byteCount) throws IOException;

  default void flush() throws IOException {
  }
}
