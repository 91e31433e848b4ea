// Stand-in server's tracker endpoints: the comments of a tracked entity (kept per entity, in the order
// they were written) and a new comment, written as the signed-in user. Models:
// api/track/TrackEntityCommentResponse.kt (in a FormSearchableResponse), TrackEntityCommentRequest.kt.
package stubserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrackEndpoints {
    private TrackEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/entity/{id}/comments", (request, s) -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> comment : s.collection("track-comments")) {
                if (comment.get("entityId").equals(request.params.get("id"))) items.add(response(comment));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", items);
            if (items.isEmpty()) answer.put("emptyScreen", Map.of("title", "Комментариев пока нет"));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("POST", "/entity/{id}/comments", (request, s) -> {
            String body = AuthEndpoints.field(request.body == null ? "" : request.body, "body");
            if (body == null || body.isBlank()) return new StubServer.Response(400, "{\"message\":\"empty comment\"}");
            Map<String, Object> comment = add(s, request.params.get("id"), AuthEndpoints.LOGIN, unescape(body));
            return StubServer.Response.ok(HomeEndpoints.json(response(comment)));
        });
    }

    private static void seed(StubServer s) {
        add(s, "TRACK-1", "u1", "## План работ\n\n**Срок:** до пятницы\n\n- собрать требования\n- согласовать *макет*");
        add(s, "TRACK-1", "u3", "Макет согласован, см. [заявку](https://requests.corp.example/applications)");
    }

    private static Map<String, Object> add(StubServer s, String entityId, String author, String text) {
        Map<String, Object> comment = new LinkedHashMap<>();
        List<Map<String, Object>> comments = s.collection("track-comments");
        synchronized (comments) {
            comment.put("id", entityId + "-c" + (comments.size() + 1));
            comment.put("entityId", entityId);
            comment.put("authorLogin", author);
            comment.put("text", text);
            comment.put("createdAt", Instant.now().toString());
            comments.add(comment);
        }
        return comment;
    }

    private static Map<String, Object> response(Map<String, Object> comment) {
        Map<String, Object> item = new LinkedHashMap<>(comment);
        item.remove("entityId");
        return item;
    }

    /** The JSON string escapes that a typed comment carries: quotes, backslashes, new lines. */
    private static String unescape(String value) {
        return value.replace("\\n", "\n").replace("\\\"", "\"").replace("\\\\", "\\");
    }
}
