package com.meizu.cloud.pushsdk.b.b;

import com.meizu.cloud.pushsdk.b.c.u1165;

/** Stand-in for the Meizu push SDK's internal network error (obfuscated; not served): code, detail, body, answer. */
public class a extends Exception {
  private int errorCode;
  private String errorDetail;
  private String errorBody;
  private u1165 response;

  public a() {
  }

  public a(u1165 response) {
    this.response = response;
  }

  public a(Throwable cause) {
    super(cause);
  }

  public u1165 getResponse() {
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
