/*
 * Drives RequestExecutor.execute against a local JDK HttpServer. The server's single handler
 * echoes any request body, answers "hello" when the body is empty, and returns 404 for /missing.
 * The request helper builds each request from a kind number and the server's port: 0 is a plain
 * get, 1 a download into a file and 2 an upload, as the tests use them. Results and error objects
 * are read back from the value that execute returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meizu.cloud.pushsdk.b.a.e;
import com.meizu.cloud.pushsdk.b.a.Request;
import com.meizu.cloud.pushsdk.b.b.a;
import com.meizu.cloud.pushsdk.b.c.MediaType;
import com.meizu.cloud.pushsdk.b.c.RequestBody;
import com.meizu.cloud.pushsdk.b.g.BufferedSink;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {
  private HttpServer server;

  @Before
  public void startServer() throws IOException {
    // Port 0 lets the OS pick a free port, which request() reads back through getAddress().
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      byte[] sent = exchange.getRequestBody().readAllBytes();
      boolean missing = exchange.getRequestURI().getPath().equals("/missing");
      // /missing takes priority, then a non-empty body is echoed, and otherwise the answer is
      // "hello"; for example, the 11-byte upload body comes back unchanged.
      byte[] answer = missing ? "no such page".getBytes() : sent.length > 0 ? sent : "hello".getBytes();
      exchange.sendResponseHeaders(missing ? 404 : 200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
  }

  private Request request(int kind, String path) {
    return new Request(kind, "http://127.0.0.1:" + server.getAddress().getPort() + path, e.STRING);
  }

  @Test
  public void getsDownloadsAndUploadsReportingTheUploadProgress() throws IOException {
    assertEquals("hello", RequestExecutor.execute(request(0, "/text")).getResult());
    File file = File.createTempFile("download", ".txt");
    // A download's result is the string "success", and the file then holds the bytes the server
    // sent.
    assertEquals("success", RequestExecutor.execute(request(1, "/file").setFile(file)).getResult());
    assertEquals("hello", Files.readString(file.toPath()));

    List<String> progress = new ArrayList<>();
    RequestBody body = new RequestBody() {
      @Override public long contentLength() {
        // The declared length of 11 matches the bytes written ("12345 steps"), so the only
        // progress report reads 11/11 as sent/total.
        return 11;
      }

      @Override public MediaType contentType() {
        return null;
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write("12345 steps".getBytes());
      }
    };
    Request upload = request(2, "/upload").setUploadBody(body, (total, sent) -> progress.add(sent + "/" + total));
    assertEquals("12345 steps", RequestExecutor.execute(upload).getResult());
    // The progress list is checked only after the main looper is idled, because that is where the
    // progress reports are delivered.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("11/11"), progress);
  }

  @Test
  public void serverErrorsAndFailuresBecomeErrors() {
    a notFound = RequestExecutor.execute(request(0, "/missing")).getError();
    assertEquals("404 no such page", notFound.getErrorCode() + " " + notFound.getErrorBody());
    // A file: URL opens a connection that is not HTTP, and the resulting ClassCastException
    // becomes the cause of the returned error.
    a notHttp = RequestExecutor.execute(new Request(0, "file:///", e.STRING)).getError();
    assertTrue(notHttp.getCause() instanceof ClassCastException);
    // Once the server is stopped the next connect is refused, and the ConnectException sits two
    // causes deep in the error.
    server.stop(0);
    a refused = RequestExecutor.execute(request(0, "/text")).getError();
    assertTrue(refused.getCause().getCause() instanceof ConnectException);
  }
}
