// Stand-in server's messaging: the chats and their messages (kept per chat in the order they were written,
// filtered by chat and paged), a new message, and the chat's hub, which the app's own hub client
// (app/misc/HubConnection.kt) speaks to: negotiate, then the long-polling transport (GET polls for the
// connection's records, POST sends records, DELETE closes), the handshake and record-separated JSON
// messages. A new message goes to every connected client as a "Receive" invocation. The upload endpoints
// keep a message's files (an image or another file, the multipart part's content and name) to be fetched back
// by their download URL. Models:
// app/messaging/Message.kt, ChatResponse.kt, SendMessageRequest.kt, SendMessageResponse.kt.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChatEndpoints {
    private ChatEndpoints() {}

    static final String HUB = "/messaging/hub";
    private static final char RS = '\u001e';
    /** How long a poll waits for records before it answers empty. */
    private static final long POLL_MILLIS = 5000;

    /** One client connection: its queued records and whether it has shaken hands or closed. */
    static final class Connection {
        final String token;
        final StringBuilder outbox = new StringBuilder();
        boolean handshaken;
        boolean closed;
        Connection(String token) { this.token = token; }

        synchronized void queue(String record) { outbox.append(record).append(RS); notifyAll(); }
        synchronized void close() { closed = true; notifyAll(); }
    }

    static final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/messaging/chat/{id}", (request, s) -> {
            Map<String, Object> chat = find(s.collection("chats"), request.params.get("id"));
            if (chat == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            return StubServer.Response.ok(HomeEndpoints.json(chat));
        });
        server.on("POST", "/messaging/fetch", (request, s) -> {
            JSONObject body = new JSONObject(request.body == null || request.body.isEmpty() ? "{}" : request.body);
            String chatId = filter(body, "chat-id");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (s.collection("messages")) {
                for (Map<String, Object> message : s.collection("messages")) {
                    if (chatId == null || chatId.equals(message.get("chatId"))) found.add(message);
                }
            }
            int offset = Math.max(0, body.optInt("offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, body.optInt("limit", found.size())));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("POST", "/messaging/send", (request, s) -> {
            JSONObject body = new JSONObject(request.body);
            String chatId = body.optString("chatId", "");
            if (find(s.collection("chats"), chatId) == null) return new StubServer.Response(404, "{\"message\":\"no such chat\"}");
            Map<String, Object> message = send(s, chatId, body.isNull("text") ? null : body.optString("text"),
                    body.optJSONArray("attachments"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("messageId", message.get("id"));
            answer.put("message", message);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("POST", "/files/upload/file", ChatEndpoints::upload);
        server.on("POST", "/files/upload/image", ChatEndpoints::upload);
        server.on("GET", "/files/{id}", (request, s) -> {
            Map<String, Object> file = find(s.collection("files"), request.params.get("id"));
            if (file == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            return new StubServer.Response(200, ((String) file.get("content")).getBytes(StandardCharsets.UTF_8), (String) file.get("type"));
        });
        server.on("POST", HUB + "/negotiate", (request, s) -> {
            String token = UUID.randomUUID().toString();
            connections.put(token, new Connection(token));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("connectionId", "c" + ids.incrementAndGet());
            answer.put("connectionToken", token);
            answer.put("negotiateVersion", 1);
            answer.put("availableTransports", List.of(Map.of("transport", "LongPolling", "transferFormats", List.of("Text"))));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", HUB, (request, s) -> {
            Connection connection = connections.get(String.valueOf(request.query.get("id")));
            if (connection == null) return new StubServer.Response(404, "{\"message\":\"no such connection\"}");
            String records;
            synchronized (connection) {
                long until = System.currentTimeMillis() + POLL_MILLIS;
                while (connection.outbox.length() == 0 && !connection.closed && System.currentTimeMillis() < until) {
                    connection.wait(Math.max(1, until - System.currentTimeMillis()));
                }
                records = connection.outbox.toString();
                connection.outbox.setLength(0);
            }
            if (records.isEmpty() && connection.closed) {
                connections.remove(connection.token);
                return new StubServer.Response(204, "");
            }
            return new StubServer.Response(200, records.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });
        server.on("POST", HUB, (request, s) -> {
            Connection connection = connections.get(String.valueOf(request.query.get("id")));
            if (connection == null || connection.closed) return new StubServer.Response(404, "{\"message\":\"no such connection\"}");
            for (String record : request.body.split(String.valueOf(RS))) {
                if (!record.isBlank()) receive(s, connection, new JSONObject(record));
            }
            return StubServer.Response.ok("");
        });
        server.on("DELETE", HUB, (request, s) -> {
            Connection connection = connections.get(String.valueOf(request.query.get("id")));
            if (connection == null) return new StubServer.Response(404, "{\"message\":\"no such connection\"}");
            connection.close();
            return new StubServer.Response(202, "");
        });
    }

    /** One record from a client: the handshake first, then invocations, pings and close. */
    private static void receive(StubServer s, Connection connection, JSONObject record) throws JSONException {
        if (!connection.handshaken) {
            String protocol = record.optString("protocol", "");
            if (!"json".equals(protocol) || record.optInt("version", 0) != 1) {
                connection.queue("{\"error\":\"Requested protocol '" + protocol + "' is not available.\"}");
                connection.close();
                return;
            }
            connection.handshaken = true;
            connection.queue("{}");
            return;
        }
        int type = record.optInt("type", 0);
        if (type == 7) { connection.close(); return; }
        if (type != 1) return;
        String invocationId = record.has("invocationId") && !record.isNull("invocationId") ? record.getString("invocationId") : null;
        Object result;
        try {
            result = invoke(s, record.getString("target"), record.optJSONArray("arguments"));
        } catch (Exception e) {
            if (invocationId != null) {
                connection.queue(HomeEndpoints.json(map("type", 3, "invocationId", invocationId, "error", String.valueOf(e.getMessage()))));
            }
            return;
        }
        if (invocationId == null) return;
        connection.queue(HomeEndpoints.json(result == null ? map("type", 3, "invocationId", invocationId)
                : map("type", 3, "invocationId", invocationId, "result", result)));
    }

    /** The hub's methods. */
    private static Object invoke(StubServer s, String target, JSONArray arguments) throws JSONException {
        switch (target) {
            case "SendMessage": {
                String chatId = arguments.getString(0);
                if (find(s.collection("chats"), chatId) == null) throw new IllegalArgumentException("No such chat: " + chatId);
                // The third argument, where given, is the sender's login; the fourth the message's uploaded files.
                return send(s, chatId, arguments.isNull(1) ? null : arguments.optString(1, null), arguments.optJSONArray(3),
                        arguments.length() > 2 && !arguments.isNull(2) ? arguments.getString(2) : "me");
            }
            case "JoinChat":
                if (find(s.collection("chats"), arguments.getString(0)) == null) throw new IllegalArgumentException("No such chat: " + arguments.getString(0));
                return null;
            default:
                throw new IllegalArgumentException("Unknown hub method: " + target);
        }
    }

    /** Stores a message written by the signed-in user and sends it to every connected client. */
    static Map<String, Object> send(StubServer s, String chatId, String text, JSONArray attachments) throws JSONException {
        return send(s, chatId, text, attachments, "me");
    }

    static Map<String, Object> send(StubServer s, String chatId, String text, JSONArray attachments, String login) throws JSONException {
        Map<String, Object> message = message(s, chatId, text, login, "Вы");
        if (attachments != null) {
            List<Object> kept = new ArrayList<>();
            for (int i = 0; i < attachments.length(); i++) kept.add(plain(attachments.get(i)));
            message.put("attachments", kept);
        }
        broadcast(message);
        return message;
    }

    static void broadcast(Map<String, Object> message) {
        String record = HomeEndpoints.json(map("type", 1, "target", "Receive",
                "arguments", List.of(map("messages", List.of(message)))));
        for (Connection connection : connections.values()) {
            if (connection.handshaken && !connection.closed) connection.queue(record);
        }
    }

    private static Map<String, Object> message(StubServer s, String chatId, String text, String login, String name) {
        List<Map<String, Object>> messages = s.collection("messages");
        Map<String, Object> message = new LinkedHashMap<>();
        synchronized (messages) {
            message.put("id", "m" + (messages.size() + 1));
            message.put("chatId", chatId);
            message.put("status", "sent");
            if (text != null) message.put("text", text);
            message.put("from", map("entity", login, "login", login, "name", name));
            message.put("date", Instant.now().toString());
            message.put("type", "text");
            messages.add(message);
        }
        return message;
    }

    /** Keeps the multipart body's first part (a file) and answers where it can be fetched. */
    private static StubServer.Response upload(StubServer.Request request, StubServer s) {
        String type = "";
        for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase("Content-Type")) type = header.getValue().get(0);
        }
        int at = type.indexOf("boundary=");
        if (at < 0) return new StubServer.Response(400, "{\"message\":\"no multipart body\"}");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = request.body;
        int start = body.indexOf(boundary);
        int headersEnd = start < 0 ? -1 : body.indexOf("\r\n\r\n", start);
        int end = headersEnd < 0 ? -1 : body.indexOf("\r\n" + boundary, headersEnd + 4);
        if (end < 0) return new StubServer.Response(400, "{\"message\":\"no file\"}");
        String headers = body.substring(start, headersEnd);
        String content = body.substring(headersEnd + 4, end);
        Matcher name = Pattern.compile("filename=\"?([^\";\r\n]*)").matcher(headers);
        Matcher contentType = Pattern.compile("(?i)content-type:\\s*([^\r\n]*)").matcher(headers);
        List<Map<String, Object>> files = s.collection("files");
        Map<String, Object> answer;
        synchronized (files) {
            String id = "f" + (files.size() + 1);
            answer = map("id", id, "downloadUrl", "/files/" + id, "length", content.getBytes(StandardCharsets.UTF_8).length,
                    "name", name.find() ? URLDecoder.decode(name.group(1), StandardCharsets.UTF_8) : "file");
            Map<String, Object> kept = new LinkedHashMap<>(answer);
            kept.put("content", content);
            kept.put("type", contentType.find() ? contentType.group(1).trim() : "application/octet-stream");
            files.add(kept);
        }
        return StubServer.Response.ok(HomeEndpoints.json(answer));
    }

    private static String filter(JSONObject body, String id) throws JSONException {
        JSONObject parameters = body.optJSONObject("parameters");
        if (parameters != null && parameters.has(id)) return parameters.getString(id);
        JSONArray filters = body.optJSONArray("filters");
        for (int i = 0; filters != null && i < filters.length(); i++) {
            JSONObject filter = filters.getJSONObject(i);
            if (id.equals(filter.optString("id"))) {
                Object value = filter.opt("value");
                if (value instanceof JSONArray) return ((JSONArray) value).optString(0, null);
                return value == null ? null : value.toString();
            }
        }
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        synchronized (items) {
            for (Map<String, Object> item : items) if (item.get("id").equals(id)) return item;
        }
        return null;
    }

    /** A JSON value as plain maps and lists, as the answers are written. */
    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> m = new LinkedHashMap<>();
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                m.put(key, plain(object.opt(key)));
            }
            return m;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(plain(((JSONArray) value).opt(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static void seed(StubServer s) {
        s.collection("chats").add(map("id", "support", "name", "Служба поддержки",
                "info", map("title", "Служба поддержки", "description", "Отвечаем в рабочее время")));
        s.collection("chats").add(map("id", "team", "name", "Команда", "info", map("title", "Команда")));
        message(s, "support", "Здравствуйте! Чем можем помочь?", "support", "Служба поддержки");
        message(s, "team", "Созвон в 11:00", "u1", "Анна Смирнова");
    }
}
