// Stand-in server's tracker endpoints: the tracked entities (searched by key or title and paged, and one
// with its badges and attribute groups), the comments of a tracked entity (kept per entity, in the order
// they were written), its last comment, and a new comment, written as the signed-in user. Models:
// api/track/TrackEntityResponse.kt and TrackEntityCommentResponse.kt (in a FormSearchableResponse),
// TrackEntityComplexResponse.kt, TrackEntityCommentRequest.kt.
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
        server.on("POST", "/entity", (request, s) -> {
            String search = request.body == null ? null : AuthEndpoints.field(request.body, "searchQuery");
            String query = search == null ? "" : search.toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> entity : s.collection("track-entities")) {
                String text = (entity.get("id") + " " + entity.get("title")).toLowerCase();
                if (text.contains(query)) found.add(summary(entity));
            }
            int offset = Math.max(0, number(request.body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(request.body, "limit", found.size())));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            if (found.isEmpty()) answer.put("emptyScreen", Map.of("title", "Ничего не найдено"));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/entity/{id}", (request, s) -> {
            for (Map<String, Object> entity : s.collection("track-entities")) {
                if (entity.get("id").equals(request.params.get("id"))) return StubServer.Response.ok(HomeEndpoints.json(entity));
            }
            return new StubServer.Response(404, "{\"message\":\"not found\"}");
        });
        server.on("GET", "/entity/{id}/comments/last", (request, s) -> {
            Map<String, Object> last = null;
            for (Map<String, Object> comment : s.collection("track-comments")) {
                if (comment.get("entityId").equals(request.params.get("id"))) last = comment;
            }
            // No comment yet: Partial Content with no body, which the app reads as none.
            return last == null ? new StubServer.Response(206, "") : StubServer.Response.ok(HomeEndpoints.json(response(last)));
        });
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
        List<Map<String, Object>> entities = s.collection("track-entities");
        entities.add(entity("TRACK-1", "Новый портал заявок", "В работе",
                "## Портал заявок\n\nЕдиная точка входа для **всех** заявок сотрудников.", "Единая точка входа для всех заявок",
                List.of(badge("В работе"), badge("Высокий")),
                List.of(group("main", "Основное", List.of(attribute("a1", "Исполнитель", "u3"), attribute("a2", "Срок", "до пятницы"))),
                        group("relations", "Связи", List.of(link("r1", "Блокирует", "TRACK-2 Миграция данных", "/track/TRACK-2"))))));
        entities.add(entity("TRACK-2", "Миграция данных", "Открыта", null, null, List.of(badge("Открыта")), List.of()));
        entities.add(entity("TRACK-3", "Обновление мобильного приложения", "Готово", "Выпуск 2.0", "Выпуск 2.0",
                List.of(badge("Готово")), List.of()));
        // A comment written in the tracker's editor: its formatted text comes as htmlText, which the
        // app opens in the comment's sheet.
        Map<String, Object> plan = add(s, "TRACK-1", "u1", "## План работ\n\n**Срок:** до пятницы\n\n- собрать требования\n- согласовать *макет*");
        plan.put("htmlText", plan.get("text"));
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

    private static Map<String, Object> entity(String id, String title, String subtitle, String description, String shortDescription,
                                              List<Object> badges, List<Object> attributes) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("id", id);
        entity.put("title", title);
        entity.put("subtitle", subtitle);
        entity.put("project", Map.of("key", id.substring(0, id.indexOf('-')), "name", "Трекер"));
        if (description != null) entity.put("description", description);
        if (shortDescription != null) entity.put("shortDescription", shortDescription);
        else entity.put("descriptionEmptyScreen", Map.of("title", "Описание", "description", "Описания пока нет"));
        entity.put("badges", badges);
        entity.put("attributes", attributes);
        entity.put("shareText", "https://track.corp.example/" + id);
        return entity;
    }

    /** The list's row of an entity: its key, title and subtitle. */
    private static Map<String, Object> summary(Map<String, Object> entity) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", entity.get("id"));
        item.put("title", entity.get("title"));
        item.put("subtitle", entity.get("subtitle"));
        return item;
    }

    /** A badge in the tracker's colours: dark text on a light blue, in both themes. */
    private static Map<String, Object> badge(String label) {
        return Map.of("label", label,
                "themeBackgroundColor", Map.of("light", "#FFDDE8FA", "dark", "#FF2A3A55"),
                "themeTextColor", Map.of("light", "#FF1D2023", "dark", "#FFFAFAFA"));
    }

    private static Map<String, Object> group(String id, String label, List<Object> attributes) {
        return Map.of("id", id, "label", label, "attributes", attributes);
    }

    private static Map<String, Object> attribute(String id, String name, String value) {
        return Map.of("id", id, "name", name, "stringValue", value);
    }

    private static Map<String, Object> link(String id, String name, String text, String url) {
        return Map.of("id", id, "name", name, "linkValue", Map.of("linkText", text, "url", url));
    }

    private static int number(String body, String name, int fallback) {
        if (body == null) return fallback;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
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
