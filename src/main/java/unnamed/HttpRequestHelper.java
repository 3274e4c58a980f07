/*
 * Sends requests with HttpURLConnection. All three entry points go through connect, which writes a
 * body only when one is given, reads the status and wraps code and stream in an HttpResponse. Any
 * IOException is rethrown wrapped in a. downloadFile then copies a successful body to the
 * request's file. post wraps the upload body so that progress goes to the request's listener.
 */
package unnamed;

import com.meizu.cloud.pushsdk.b.a.Request;
import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.HttpResponse;
import com.meizu.cloud.pushsdk.b.c.RequestBody;
import com.meizu.cloud.pushsdk.b.g.BufferedSink;
import com.meizu.cloud.pushsdk.b.g.Sinks;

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

  static HttpResponse request(Request request) throws a {
    return connect(request, null);
  }

  static HttpResponse downloadFile(Request request) throws a {
    HttpResponse response = connect(request, null);
    // Only a status below 400 is saved to the file; an error response is returned and the file is
    // left alone.
    if (response.code() < 400) {
      try (InputStream in = response.body()) {
        // REPLACE_EXISTING overwrites an earlier file, and try-with-resources closes the body
        // stream once the copy ends.
        Files.copy(in, request.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
        throw new a(e);
      }
    }
    return response;
  }

  static HttpResponse post(Request request) throws a {
    // The body and its listener are wrapped together, so every write of the upload goes through
    // ProgressRequestBody.
    return connect(request, new ProgressRequestBody(request.getUploadBody(), request.getUploadProgressListener()));
  }

  private static HttpResponse connect(Request request, RequestBody body) throws a {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
      // A null body means no output, and the connection keeps HttpURLConnection's default GET
      // method.
      if (body != null) {
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
          // The sink's callback reads byteCount bytes from its buffer and writes them to the
          // connection's stream. The flush before that stream closes makes sure the buffered bytes
          // are sent.
          BufferedSink sink = Sinks.buffer((source, byteCount) -> out.write(source.read(byteCount)));
          body.writeTo(sink);
          sink.flush();
        }
      }
      // This sends the request and blocks until the status line arrives.
      int code = connection.getResponseCode();
      // A code of 400 or more reads the error stream, which may be null when there is no error
      // body. An empty stream is used then, so HttpResponse always gets a stream.
      InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
      return new HttpResponse(code, in != null ? in : new ByteArrayInputStream(new byte[0]));
    } catch (IOException e) {
      throw new a(e);
    }
  }
}
