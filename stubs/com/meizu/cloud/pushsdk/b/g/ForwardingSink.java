package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal forwarding sink (not served; named for its use). */
public class ForwardingSink implements Sink {
  private final Sink delegate;

  public ForwardingSink(Sink delegate) {
    this.delegate = delegate;
  }

  @Override
  public void write(Buffer source, long byteCount) throws IOException {
    delegate.write(source, byteCount);
  }

  @Override
  public void flush() throws IOException {
    delegate.flush();
  }
}
