package com.meizu.cloud.pushsdk.b.a;

import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.u1165;

/** Stand-in for the Meizu push SDK's internal request outcome (obfuscated; not served): a result or an error. */
public class u1fa1<T> {
  private final T result;
  private final a error;
  private u1165 response;

  public u1fa1(T result) {
    this.result = result;
    this.error = null;
  }

  public u1fa1(a error) {
    this.result = null;
    this.error = error;
  }

  public void ވ(u1165 response) {
    this.response = response;
  }

  public T getResult() {
    return result;
  }

  public a getError() {
    return error;
  }
}
