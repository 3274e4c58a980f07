package com.meizu.cloud.pushsdk.b.c;

import com.meizu.cloud.pushsdk.b.g.BufferedSink;

import java.io.IOException;

/**
 * Stand-in for the Meizu push SDK's internal request body (not served; named for its use): its length, type and
 * bytes.
 */
public abstract class RequestBody {
  public abstract long contentLength() throws IOException;

  public abstract MediaType contentType();

  public abstract void writeTo(BufferedSink sink) throws IOException;
}
