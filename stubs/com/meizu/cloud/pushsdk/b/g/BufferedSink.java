package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

/** Stand-in for the Meizu push SDK's internal buffered sink (not served; named for its use). */
public interface BufferedSink extends Sink {
  BufferedSink write(byte[] data) throws IOException;
}
