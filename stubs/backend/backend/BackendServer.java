package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.quavafen.stepaward.base.utils.CommonApp;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (the maker's servers are not reachable here): an HTTP server on 127.0.0.1 that
 * answers the paths the app's jobs call, keeps its state in memory and reads its configuration from the JSON files
 * beside this file. Every answer is {"code": 0, "msg": "ok", "data": ..}, or another code and a message on a failure;
 * a path that no area serves gets HTTP 404. Each request is recorded ({@link #calls()}). Tests and the launcher start
 * it with {@link #shared()}, which also points the app's server-host setting at it.
 *
 * How a path is added: write one class of its own beside this one, say {@code StepArea implements
 * BackendServer.Area}, whose {@code register(server)} maps each path its jobs call, e.g.
 * {@code server.on("tool-step-service/api/signIn", call -> data)}; the handler returns the answer's data (or throws
 * {@code new BackendServer.Failure(code, msg)}) and keeps its state in its own fields. Put its configuration keys in
 * a JSON file of its own beside this one (step.json), read with {@code server.config().getJSONObject("key")}, and
 * register the class with one line in {@link #AREAS}.
 */
public final class BackendServer {

    /** One area of the backend: registers the paths it serves. */
    public interface Area {
        void register(BackendServer server);
    }

    /** Answers one path: returns the data of the answer. */
    public interface Handler {
        Object handle(Call call) throws Failure;
    }

    /** A failure answer: the code (not 0) and message that the app gets. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request the server got. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Call(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The JSON body's fields, or the query's parameters. */
        public JSONObject params() {
            if (body.startsWith("{")) {
                return JSON.parseObject(body);
            }
            JSONObject params = new JSONObject();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] parts = pair.split("=", 2);
                    params.put(parts[0], parts.length > 1 ? parts[1] : "");
                }
            }
            return params;
        }
    }

    private static final Area[] AREAS = {
            new ToolArea(),
            new StepArea(),
            new AdArea(),
            new BackgroundArea(),
            new SensorsArea(),
            new MobvistaArea(),
            new DownloadArea(),
            new AdConfigArea(),
            new MainArea(),
            new SocialArea(),
            new MineArea(),
    };

    private static final File CONFIG_DIR = new File("stubs/backend/backend");

    private static BackendServer shared;

    private final HttpServer server;
    private final JSONObject config = new JSONObject();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());

    private BackendServer() throws IOException {
        File[] files = CONFIG_DIR.listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            config.putAll(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
        for (Area area : AREAS) {
            area.register(this);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The server of this JVM, started on a free port; the app's server-host setting points at it. */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            try {
                shared = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(CommonApp.SERVER_HOST_PROPERTY, shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public JSONObject config() {
        return config;
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The handler of the path, or null: an area may hand on to the one before it. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    /** The requests so far (a copy). */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request to the path, or null. */
    public Call lastCall(String path) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equals(path)) {
                    return calls.get(i);
                }
            }
        }
        return null;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1),
                exchange.getRequestURI().getRawQuery(), body);
        calls.add(call);
        Handler handler = handlers.get(call.path);
        JSONObject answer = new JSONObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.put("code", 404);
            answer.put("msg", "no such path: " + call.path);
        } else {
            try {
                Object data = handler.handle(call);
                answer.put("code", 0);
                answer.put("msg", "ok");
                answer.put("data", data);
            } catch (Failure failure) {
                answer.put("code", failure.code);
                answer.put("msg", failure.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer.put("code", 500);
                answer.put("msg", String.valueOf(e));
            }
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
