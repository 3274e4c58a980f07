package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal buffered sink (obfuscated; not served). */
public interface u1544 extends u1165 {
  u1544 write(byte[] data) throws IOException;
}
