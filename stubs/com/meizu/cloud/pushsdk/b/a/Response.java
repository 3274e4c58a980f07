package com.meizu.cloud.pushsdk.b.a;

import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.HttpResponse;

/** Stand-in for the Meizu push SDK's internal request outcome (not served; named for its use): a result or an error. */
public class Response<T> {
  private final T result;
  private final a error;
  private HttpResponse response;

  public Response(T result) {
    this.result = result;
    this.error = null;
  }

  public Response(a error) {
    this.result = null;
    this.error = error;
  }

  public void setHttpResponse(HttpResponse response) {
    this.response = response;
  }

  public T getResult() {
    return result;
  }

  public a getError() {
    return error;
  }
}
