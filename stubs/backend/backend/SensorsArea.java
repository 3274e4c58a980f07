package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * The analytics server: the analytics SDK posts its events to the path "sa" as a form whose data_list is the JSON
 * array of events (base64 of its gzip when gzip=1). The server records each request; {@link #events} reads the
 * events back from them.
 */
public final class SensorsArea implements BackendServer.Area {

    static final String PATH = "sa";

    @Override
    public void register(BackendServer server) {
        server.on(PATH, call -> decode(call).size());
    }

    /** The events the server got, in order. */
    public static List<JSONObject> events(BackendServer server) {
        List<JSONObject> events = new ArrayList<>();
        for (BackendServer.Call call : server.calls()) {
            if (call.path.equals(PATH)) {
                events.addAll(decode(call));
            }
        }
        return events;
    }

    private static List<JSONObject> decode(BackendServer.Call call) {
        String data = null;
        boolean gzip = false;
        for (String pair : call.body.split("&")) {
            String[] parts = pair.split("=", 2);
            String value = URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8);
            if (parts[0].equals("data_list")) {
                data = value;
            } else if (parts[0].equals("gzip")) {
                gzip = value.equals("1");
            }
        }
        if (data == null) {
            throw new IllegalArgumentException("no data_list");
        }
        if (gzip) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)))) {
                data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return JSON.parseArray(data, JSONObject.class);
    }
}
