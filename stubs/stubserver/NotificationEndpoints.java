// Stand-in server's notification endpoints: one notification by id (the "notifications" collection),
// the notification scenarios by group ("notification-scenarios": group title + scenario fields),
// subscribing to a scenario (sets its isEnabled) and the device's push token ("push-tokens").
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NotificationEndpoints {
    private NotificationEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/notifications/notification/{id}", (request, s) -> {
            Map<String, Object> found = find(s.collection("notifications"), request.params.get("id"));
            return found == null ? notFound() : StubServer.Response.ok(HomeEndpoints.json(found));
        });
        server.on("GET", "/notifications/scenarios", (request, s) -> {
            // Groups in the order their first scenario was stored.
            Map<Object, List<Object>> groups = new LinkedHashMap<>();
            synchronized (s) {
                for (Map<String, Object> scenario : s.collection("notification-scenarios")) {
                    Map<String, Object> item = new LinkedHashMap<>(scenario);
                    Object group = item.remove("group");
                    groups.computeIfAbsent(group, k -> new ArrayList<>()).add(item);
                }
            }
            List<Object> answer = new ArrayList<>();
            for (Map.Entry<Object, List<Object>> group : groups.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("title", group.getKey());
                g.put("scenarios", group.getValue());
                answer.add(g);
            }
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("POST", "/notifications/scenario/subscribe", (request, s) -> {
            Map<String, Object> scenario = find(s.collection("notification-scenarios"), request.query.get("id"));
            if (scenario == null) return notFound();
            synchronized (s) {
                scenario.put("isEnabled", Boolean.parseBoolean(request.query.get("subscribe")));
            }
            Map<String, Object> answer = new LinkedHashMap<>(scenario);
            answer.remove("group");
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("POST", "/notifications/update-push-token", (request, s) -> {
            String token = AuthEndpoints.field(request.body == null ? "" : request.body, "token");
            if (token == null || token.isEmpty()) return new StubServer.Response(400, "{\"message\":\"token is required\"}");
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("token", token);
            stored.put("installationId", AuthEndpoints.field(request.body, "installationId"));
            synchronized (s) { s.collection("push-tokens").add(stored); }
            return StubServer.Response.ok("{}");
        });
    }

    private static void seed(StubServer s) {
        s.collection("notifications").add(notification("n1", "Заявка выполнена", "Ваша заявка на пропуск выполнена",
                "Заявка на пропуск", "Пропуск можно забрать на ресепшене", "service-desk"));
        s.collection("notifications").add(notification("n2", "Новое согласование", "Вам пришло согласование",
                null, null, "approvals"));
        Map<String, Object> status = scenario("s1", "Сервис-деск", "Статус заявки", "Изменения по вашим заявкам", true);
        status.put("infoText", "Придёт, когда заявка сменит статус: принята, в работе, выполнена");
        s.collection("notification-scenarios").add(status);
        s.collection("notification-scenarios").add(scenario("s2", "Сервис-деск", "Комментарии", "Новые комментарии к заявкам", false));
        s.collection("notification-scenarios").add(scenario("s3", "Согласования", "Новые согласования", null, true));
    }

    private static Map<String, Object> notification(String id, String title, String body, String expandedTitle,
                                                    String expandedBody, String topic) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("body", body);
        m.put("expandedTitle", expandedTitle);
        m.put("expandedBody", expandedBody);
        m.put("expandable", expandedTitle != null || expandedBody != null);
        m.put("topic", topic);
        return m;
    }

    private static Map<String, Object> scenario(String id, String group, String title, String description, boolean enabled) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("group", group);
        m.put("isEnabled", enabled);
        m.put("title", title);
        m.put("description", description);
        return m;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        if (id == null) return null;
        synchronized (items) {
            for (Map<String, Object> item : items) if (id.equals(item.get("id"))) return item;
        }
        return null;
    }

    private static StubServer.Response notFound() {
        return new StubServer.Response(404, "{\"message\":\"not found\"}");
    }
}
