package com.xiaomi.smack;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Stand-in for the Xiaomi push SDK's connection error codes (its smack copy; not served; named for its use): 105 read
 * timeout, 109 connection reset, 110 broken pipe, 199 other network error, 499 BOSH binding error, 0 anything else.
 */
public final class ErrorCodes {
  private ErrorCodes() {
  }

  public static int codeOf(Throwable error) {
    String message = String.valueOf(error.getMessage());
    if (message.startsWith("Terminal binding condition encountered")) {
      return 499;
    }
    if (error instanceof SocketTimeoutException) {
      return 105;
    }
    if (error instanceof SocketException && message.contains("Connection reset")) {
      return 109;
    }
    if (error instanceof SocketException && message.contains("Broken pipe")) {
      return 110;
    }
    return error instanceof IOException ? 199 : 0;
  }
}
