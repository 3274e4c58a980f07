package unnamed;

import com.meizu.cloud.pushsdk.b.a.u1544;
import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.u1165;
import com.meizu.cloud.pushsdk.b.c.u1d03;
import com.meizu.cloud.pushsdk.b.g.u1264;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Sends a request over HTTP: a plain GET, a GET saved to the request's file, or a POST of its body with progress. */
final class HttpRequestHelper {
  private HttpRequestHelper() {
  }

  static u1165 request(u1544 request) throws a {
    return connect(request, null);
  }

  static u1165 downloadFile(u1544 request) throws a {
    u1165 response = connect(request, null);
    if (response.ද() < 400) {
      try (InputStream in = response.body()) {
        Files.copy(in, request.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
        throw new a(e);
      }
    }
    return response;
  }

  static u1165 post(u1544 request) throws a {
    return connect(request, new ProgressRequestBody(request.getUploadBody(), request.getUploadProgressListener()));
  }

  private static u1165 connect(u1544 request, u1d03 body) throws a {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
      if (body != null) {
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
          com.meizu.cloud.pushsdk.b.g.u1544 sink = u1264.ද((source, byteCount) -> out.write(source.read(byteCount)));
          body.ጮ(sink);
          sink.flush();
        }
      }
      int code = connection.getResponseCode();
      InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
      return new u1165(code, in != null ? in : new ByteArrayInputStream(new byte[0]));
    } catch (IOException e) {
      throw new a(e);
    }
  }
}
