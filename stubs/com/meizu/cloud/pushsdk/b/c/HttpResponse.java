package com.meizu.cloud.pushsdk.b.c;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the Meizu push SDK's internal HTTP answer (not served; named for its use): its status code and body. */
public class HttpResponse implements Closeable {
  private final int code;
  private final InputStream body;

  public HttpResponse(int code, InputStream body) {
    this.code = code;
    this.body = body;
  }

  public int code() {
    return code;
  }

  public InputStream body() {
    return body;
  }

  @Override
  public void close() throws IOException {
    if (body != null) {
      body.close();
    }
  }
}
