package com.meizu.cloud.pushsdk.b.b;

import com.meizu.cloud.pushsdk.b.c.HttpResponse;

/** Stand-in for the Meizu push SDK's internal network error (obfuscated; not served): code, detail, body, answer. */
public class a extends Exception {
  private int errorCode;
  private String errorDetail;
  private String errorBody;
  private HttpResponse response;

  public a() {
  }

  public a(HttpResponse response) {
    this.response = response;
  }

  public a(Throwable cause) {
    super(cause);
  }

  public HttpResponse getResponse() {
    return response;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorDetail() {
    return errorDetail;
  }

  public void setErrorDetail(String errorDetail) {
    this.errorDetail = errorDetail;
  }

  public String getErrorBody() {
    return errorBody;
  }

  public void setErrorBody(String errorBody) {
    this.errorBody = errorBody;
  }
}
