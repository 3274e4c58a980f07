package unnamed;

import com.meizu.cloud.pushsdk.b.a.e;
import com.meizu.cloud.pushsdk.b.a.u1544;
import com.meizu.cloud.pushsdk.b.c.u1165;

import java.io.IOException;

/** Closes a request's answer once it is read, unless the caller takes the raw answer. */
final class ResourceCloser {
  private ResourceCloser() {
  }

  static void close(u1165 response, u1544 request) {
    if (response != null && request.ቸ() != e.OK_HTTP_RESPONSE) {
      try {
        response.close();
      } catch (IOException ignored) {
      }
    }
  }
}
