// Stand-in for the app's server, on the JDK's HTTP server: the JSON API (user/..., manage/...), the OSS file
// storage the upload SDK talks to, and the payment page. State lives in memory (State, from seed.json).
// Tests: StubServer s = StubServer.start(0); s.baseUrl(); s.state(); s.stop(). Standalone: main [port], default 8080.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class StubServer {
    static final Gson GSON = new Gson();

    interface Api { Object call(Req r); }

    /** A refused request: HTTP 200, isSuccess false, msg shown by the app. */
    static class Refused extends RuntimeException { Refused(String msg) { super(msg); } }

    /** No valid token where login is needed: HTTP 401. */
    static class NeedLogin extends RuntimeException { }

    static class Req {
        final Map<String, String> params = new HashMap<>();
        final StubServer server;
        State.User user;

        Req(StubServer server) { this.server = server; }

        String str(String name) { String v = params.get(name); return v == null ? "" : v.trim(); }

        String need(String name, String msg) {
            String v = str(name);
            if (v.isEmpty()) throw new Refused(msg);
            return v;
        }

        int num(String name, int def) {
            try { return Integer.parseInt(str(name)); } catch (NumberFormatException e) { return def; }
        }

        State.User me() {
            if (user == null) throw new NeedLogin();
            return user;
        }
    }

    private final HttpServer http;
    private final State state;
    private final Map<String, Api> routes = new HashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4, StubServer::daemon);
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(StubServer::daemon);

    private StubServer(int port) throws IOException {
        state = State.load();
        state.tick();
        AccountApi.register(this);
        ShopApi.register(this);
        InfoApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        clock.scheduleWithFixedDelay(state::tick, 1, 1, TimeUnit.SECONDS);
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public State state() { return state; }

    public void stop() {
        http.stop(0);
        clock.shutdownNow();
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.baseUrl());
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    }

    void route(String methodAndPath, Api api) { routes.put(methodAndPath, api); }

    /** Absolute URL of a stored object ("img/x.png" -> http://127.0.0.1:PORT/bucket/img/x.png); absolute URLs stay. */
    String fileUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key;
        return baseUrl() + state.bucket + "/" + key;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Api api = routes.get(ex.getRequestMethod() + " " + path);
            if (api == null) {
                FileStore.serve(this, ex, path);
                return;
            }
            Req r = new Req(this);
            parse(ex.getRequestURI().getRawQuery(), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), r.params);
            int status = 200;
            String out;
            synchronized (state) {
                state.tick();
                r.user = state.userByToken(ex.getRequestHeaders().getFirst("token"));
                try {
                    out = envelope(true, "success", api.call(r));
                } catch (Refused e) {
                    out = envelope(false, e.getMessage(), null);
                } catch (NeedLogin e) {
                    status = 401;
                    out = envelope(false, "请先登录", null);
                }
            }
            send(ex, status, "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String envelope(boolean ok, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", ok ? 200 : 500);
        o.addProperty("msg", msg);
        o.addProperty("success", ok);
        o.addProperty("isSuccess", ok);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o.toString();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        ex.close();
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Paging by offset (items the client holds) and limit (<= 0: all); total is the full count. */
    static <T> JsonObject page(Req r, List<T> items, Function<T, Object> map) {
        int offset = Math.max(0, r.num("offset", 0)), limit = r.num("limit", 0);
        int end = limit <= 0 ? items.size() : Math.min(items.size(), offset + limit);
        JsonArray list = new JsonArray();
        for (int i = offset; i < end; i++) {
            Object o = map.apply(items.get(i));
            list.add(o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        }
        JsonObject p = new JsonObject();
        p.addProperty("total", items.size());
        p.add("list", list);
        return p;
    }
}
