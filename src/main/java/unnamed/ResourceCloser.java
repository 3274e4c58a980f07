/*
 * Closes the answer unless the request's response type is e.OK_HTTP_RESPONSE, in which case it
 * stays open for the caller. A null answer is skipped, and an IOException on close is dropped.
 */
package unnamed;

import com.meizu.cloud.pushsdk.b.a.e;
import com.meizu.cloud.pushsdk.b.a.Request;
import com.meizu.cloud.pushsdk.b.c.HttpResponse;

import java.io.IOException;

/** Closes a request's answer once it is read, unless the caller takes the raw answer. */
final class ResourceCloser {
  private ResourceCloser() {
  }

  static void close(HttpResponse response, Request request) {
    if (response != null && request.getResponseType() != e.OK_HTTP_RESPONSE) {
      try {
        response.close();
      } catch (IOException ignored) {
      }
    }
  }
}
