/*
 * connectionError sets code 0 and CONNECTION_ERROR. serverError fills the body, the given code and
 * SERVER_ERROR. fromException builds a new a from the exception and marks it the same way as a
 * connection error.
 */
package unnamed;

import com.meizu.cloud.pushsdk.b.a.Request;
import com.meizu.cloud.pushsdk.b.b.a;

/** Fills in a request's error: no answer from the server, or an error answer with its code and body. */
final class ResponseResults {
  static final String CONNECTION_ERROR = "connectionError";
  static final String SERVER_ERROR = "responseFromServerError";

  private ResponseResults() {
  }

  static a connectionError(a error) {
    error.setErrorCode(0);
    error.setErrorDetail(CONNECTION_ERROR);
    return error;
  }

  static a serverError(a error, Request request, int code) {
    // The cast needs the parsed result to be a String or null; any other type throws
    // ClassCastException.
    error.setErrorBody((String) request.parseResponse(error.getResponse()).getResult());
    error.setErrorCode(code);
    error.setErrorDetail(SERVER_ERROR);
    return error;
  }

  static a fromException(Exception e) {
    return connectionError(new a(e));
  }
}
