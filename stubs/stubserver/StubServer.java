// Stand-in for the app's server, which can't be had: a small HTTP server on this machine that keeps
// what is sent in memory and answers from it. Only the endpoints the app calls are added (see Endpoint).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    /** The setting that points the app's base address at this server. */
    public static final String BASE_URL_PROPERTY = "app.baseUrl";

    /** One request as an endpoint sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;
        /** Every value of each query key, in order, for keys that repeat. */
        public final Map<String, List<String>> queryValues = new LinkedHashMap<>();
        /** Values of {name} segments of the endpoint's pattern. */
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method; this.path = path; this.query = query; this.headers = headers; this.body = body;
        }
    }

    /** One answer: a status and a JSON body (null for none). */
    public static final class Response {
        public final int status;
        public final String json;
        /** A body that is not JSON (an image), with its type. */
        public final byte[] bytes;
        public final String contentType;
        public Response(int status, String json) { this(status, json, null, "application/json; charset=utf-8"); }
        public Response(int status, byte[] bytes, String contentType) { this(status, null, bytes, contentType); }
        private Response(int status, String json, byte[] bytes, String contentType) {
            this.status = status; this.json = json; this.bytes = bytes; this.contentType = contentType;
        }
        public static Response ok(String json) { return new Response(200, json); }
    }

    public interface Endpoint {
        Response handle(Request request, StubServer server) throws Exception;
    }

    private static final class Route {
        final String method; final String[] parts; final Endpoint endpoint;
        Route(String method, String pattern, Endpoint endpoint) {
            this.method = method; this.parts = pattern.split("/"); this.endpoint = endpoint;
        }
    }

    private static StubServer running;

    /** Collections the endpoints keep what is sent in, by name. */
    public final Map<String, List<Map<String, Object>>> store = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    /** Starts the server once for this process on a free port of 127.0.0.1 and sets the base address. */
    public static synchronized StubServer start() {
        if (running != null) return running;
        StubServer server = new StubServer();
        Endpoints.install(server);
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", server::serve);
        // A thread per request, so that the chat hub's long polls don't hold the other requests back.
        server.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        try {
            // The analytics SDK's collector runs beside the app's server; it sets its own setting.
            analytics.receiver.AnalyticsReceiver.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running = server;
        return server;
    }

    public static synchronized void stop() {
        if (running != null) { running.http.stop(0); running = null; }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds an endpoint; the pattern is a path whose {name} segments match any one segment. */
    public void on(String method, String pattern, Endpoint endpoint) {
        routes.add(new Route(method, pattern, endpoint));
    }

    public List<Map<String, Object>> collection(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** "METHOD /path -> status" for each request served, in order. */
    public synchronized List<String> requests() { return new ArrayList<>(log); }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, List<String>> queryValues = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                queryValues.computeIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Request request = new Request(method, path, query, exchange.getRequestHeaders(), body);
        request.queryValues.putAll(queryValues);
        Response response = new Response(404, "{\"message\":\"no such endpoint\"}");
        try {
            Route route = match(method, path, request);
            if (AuthEndpoints.refused(this, request)) response = AuthEndpoints.unauthorized();
            else if (route != null) response = route.endpoint.handle(request, this);
        } catch (Exception e) {
            response = new Response(500, "{\"message\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}");
        }
        synchronized (this) { log.add(method + " " + path + " -> " + response.status); }
        byte[] bytes = response.bytes != null ? response.bytes : response.json == null ? new byte[0] : response.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    private Route match(String method, String path, Request request) {
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (!route.method.equalsIgnoreCase(method) || route.parts.length != parts.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = route.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), parts[i]);
                else ok = p.equals(parts[i]);
            }
            if (ok) { request.params.putAll(params); return route; }
        }
        return null;
    }
}
