package com.meizu.cloud.pushsdk.b.c;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the Meizu push SDK's internal HTTP answer (obfuscated; not served): its status code and body. */
public class u1165 implements Closeable {
  private final int code;
  private final InputStream body;

  public u1165(int code, InputStream body) {
    this.code = code;
    this.body = body;
  }

  public int ද() {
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
