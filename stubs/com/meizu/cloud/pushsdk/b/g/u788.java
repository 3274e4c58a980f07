package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal forwarding sink (obfuscated; not served). */
public class u788 implements u1165 {
  private final u1165 delegate;

  public u788(u1165 delegate) {
    this.delegate = delegate;
  }

  @Override
  public void ᴃ(udaf source, long byteCount) throws IOException {
    delegate.ᴃ(source, byteCount);
  }

  @Override
  public void flush() throws IOException {
    delegate.flush();
  }
}
