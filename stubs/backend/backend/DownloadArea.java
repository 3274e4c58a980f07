package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * The files the app downloads (the ad SDK's APKs, audio, voices), served by a plain file server beside the backend
 * on 127.0.0.1, since the backend answers in JSON. Each file that download.json lists (name: size in bytes) is
 * served at {@link #fileUrl(String)} with the bytes of {@link #content(int)}, in 8 KB chunks with a pause between
 * them (downloadChunkMillis) so that a download can be paused half way; a Range request gets that part (206).
 * Other names get 404. The backend itself takes the ad SDK's ad-event reports (AdReportHelper) and records them.
 */
public final class DownloadArea implements BackendServer.Area {

    private static final int CHUNK = 8192;

    private static HttpServer files;
    private static JSONObject sizes;
    private static long chunkMillis;

    @Override
    public void register(BackendServer server) {
        server.on("zhike-ad-service/api/ad/event", call -> null);
        sizes = server.config().getJSONObject("downloadFiles");
        chunkMillis = server.config().getLongValue("downloadChunkMillis");
        try {
            files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.createContext("/", DownloadArea::serve);
        files.setExecutor(Executors.newCachedThreadPool());
        files.start();
    }

    /** The URL of the named file (it need not be one that is served). */
    public static String fileUrl(String name) {
        BackendServer.shared();
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/files/" + name;
    }

    /** The content of a served file of the given size: byte i is i % 251. */
    public static byte[] content(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i % 251);
        }
        return bytes;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Integer size = sizes.getInteger(exchange.getRequestURI().getPath().replaceFirst("^/files/", ""));
        if (size == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        int to = size - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only one range of the form bytes=first-last or bytes=first- is read here. A server
            // that keeps HTTP's range rules also takes a suffix range (bytes=-n) and several
            // ranges, and answers 416 to a range that starts past the file's end.
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            from = Integer.parseInt(bounds[0]);
            to = bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1]));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
        byte[] bytes = content(size);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = from; at <= to; at += CHUNK) {
                out.write(bytes, at, Math.min(CHUNK, to - at + 1));
                out.flush();
                Thread.sleep(chunkMillis);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
