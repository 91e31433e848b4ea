// Stand-in for the analytics SDK's collecting server, which can't be had: a small HTTP server on this
// machine that keeps the event batches, diagnostics and cookie-matching calls it is sent in memory, and
// answers the experiments (remote configuration) request from the features and variants it holds.
// Tests and the start command start it; the setting RECEIVER_URL_PROPERTY points the SDK at it.
package analytics.receiver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public final class AnalyticsReceiver {
    /** The setting that holds this receiver's base address while it runs. */
    public static final String RECEIVER_URL_PROPERTY = "analytics.receiverUrl";

    /** One protobuf batch as it came in. */
    public static final class Batch {
        public final String flowId;
        public final byte[] body;
        /** How many messages (top-level field 1 entries) the batch holds. */
        public final int messageCount;

        Batch(String flowId, byte[] body) {
            this.flowId = flowId;
            this.body = body;
            this.messageCount = countField1(body);
        }
    }

    private static AnalyticsReceiver running;

    private final HttpServer server;
    private final List<Batch> batches = Collections.synchronizedList(new ArrayList<>());
    private final List<String> diagnostics = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> maIds = new ConcurrentHashMap<>();
    /** The cookie-matching calls of each flow, each as the ma_id cookie it came with ("" for none). */
    private final Map<String, List<String>> cookieMatches = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> features = new ConcurrentHashMap<>();
    private final Map<String, List<Long>> variants = new ConcurrentHashMap<>();
    /** Status the batch endpoint answers with; set another to make sending fail. */
    public volatile int batchStatus = 200;

    private AnalyticsReceiver(HttpServer server) {
        this.server = server;
        server.createContext("/metric-api/api/message/protobuf/mobile/v1", this::receiveBatch);
        server.createContext("/api/ia/v1/client/diagnostics", this::receiveDiagnostics);
        server.createContext("/cm/tech", this::matchCookie);
        server.createContext("/api/splta/experiments", this::experiments);
    }

    /**
     * Starts the receiver on a free local port (once per class loader) and points RECEIVER_URL_PROPERTY at
     * it. The setting is the JVM's: a test outside Robolectric and each Robolectric sandbox load their own
     * copy of this class, so the one asked last is pointed at again even when it already runs.
     */
    public static synchronized AnalyticsReceiver start() throws IOException {
        if (running == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            running = new AnalyticsReceiver(server);
            server.start();
        }
        System.setProperty(RECEIVER_URL_PROPERTY, running.baseUrl());
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Batch> batches() {
        synchronized (batches) {
            return new ArrayList<>(batches);
        }
    }

    /** The batches of one flow: the collector takes every app's flows, the app's own beside a test's. */
    public List<Batch> batches(String flowId) {
        List<Batch> flow = new ArrayList<>();
        for (Batch batch : batches()) {
            if (flowId.equals(batch.flowId)) {
                flow.add(batch);
            }
        }
        return flow;
    }

    public List<String> diagnostics() {
        synchronized (diagnostics) {
            return new ArrayList<>(diagnostics);
        }
    }

    public List<String> cookieMatches(String flowId) {
        List<String> calls = cookieMatches.getOrDefault(flowId, List.of());
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Holds the features and experiment variants that a flow's experiments request is answered with. */
    public void holdExperiments(String flowId, Map<String, String> flowFeatures, List<Long> flowVariants) {
        features.put(flowId, new LinkedHashMap<>(flowFeatures));
        variants.put(flowId, new ArrayList<>(flowVariants));
    }

    public void clear() {
        batches.clear();
        diagnostics.clear();
        maIds.clear();
        cookieMatches.clear();
        features.clear();
        variants.clear();
        batchStatus = 200;
    }

    private void receiveBatch(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, null);
            return;
        }
        byte[] body = readBody(exchange);
        if (batchStatus == 200) {
            batches.add(new Batch(query(exchange).get("flowId"), body));
        }
        answer(exchange, batchStatus, null);
    }

    private void receiveDiagnostics(HttpExchange exchange) throws IOException {
        diagnostics.add(new String(readBody(exchange), StandardCharsets.UTF_8));
        answer(exchange, 200, "{}");
    }

    /** Gives each flow one lasting maId. */
    private void matchCookie(HttpExchange exchange) throws IOException {
        readBody(exchange);
        String flowId = String.valueOf(query(exchange).get("flowId"));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        cookieMatches.computeIfAbsent(flowId, key -> Collections.synchronizedList(new ArrayList<>()))
                .add(cookie == null ? "" : cookie.replaceFirst("^ma_id=", ""));
        String maId = maIds.computeIfAbsent(flowId, key -> UUID.randomUUID().toString());
        answer(exchange, 200, "{\"maId\":\"" + maId + "\"}");
    }

    private void experiments(HttpExchange exchange) throws IOException {
        String flowId = query(exchange).get("flowId");
        Map<String, String> flowFeatures = flowId == null ? null : features.get(flowId);
        if (flowFeatures == null) {
            answer(exchange, 404, "{}");
            return;
        }
        StringBuilder json = new StringBuilder("{\"features\":{");
        String separator = "";
        for (Map.Entry<String, String> entry : flowFeatures.entrySet()) {
            json.append(separator).append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
            separator = ",";
        }
        json.append("},\"variants\":[");
        separator = "";
        for (Long variant : variants.getOrDefault(flowId, List.of())) {
            json.append(separator).append(variant);
            separator = ",";
        }
        answer(exchange, 200, json.append("]}").toString());
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        if (encoding != null && encoding.contains("gzip")) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        if (json != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Counts the length-delimited entries of field 1 at the top level of a protobuf message. */
    static int countField1(byte[] message) {
        int count = 0;
        int[] at = {0};
        try {
            while (at[0] < message.length) {
                long key = varint(message, at);
                int wireType = (int) (key & 7);
                if (wireType == 0) {
                    varint(message, at);
                } else if (wireType == 1) {
                    at[0] += 8;
                } else if (wireType == 2) {
                    // The length is read first: at[0] += varint(...) would add it to the old position.
                    int length = (int) varint(message, at);
                    at[0] += length;
                    if (key >>> 3 == 1) {
                        count++;
                    }
                } else if (wireType == 5) {
                    at[0] += 4;
                } else {
                    return count;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return count;
        }
        return count;
    }

    private static long varint(byte[] bytes, int[] at) {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = bytes[at[0]++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        return result;
    }
}
