// Stand-in server's approvals endpoints: the approval systems, the approvals waiting for the user's
// decision (all of them or one system's), one approval with its actions and attribute groups, and a
// decision, which the approval's action takes with its comment: a required comment left empty is
// refused; a taken decision is kept and its approval waits no more. Models: approval/ApprovalResponse.kt,
// ApprovalAction.kt, ApprovalSystemResponse.kt; the decision as runtime/state/StateHolder.sendApprovalAction.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApprovalEndpoints {
    private ApprovalEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/approvals/systems", (request, s) -> {
            List<Object> systems = new ArrayList<>();
            for (Map<String, Object> system : s.collection("approval-systems")) systems.add(system);
            return StubServer.Response.ok(HomeEndpoints.json(systems));
        });
        server.on("GET", "/approvals/approval/{id}", (request, s) -> {
            Map<String, Object> approval = find(s, "approvals", request.params.get("id"));
            if (approval == null) approval = find(s, "approvals-decided", request.params.get("id"));
            return approval == null ? new StubServer.Response(404, "{\"message\":\"not found\"}") : StubServer.Response.ok(HomeEndpoints.json(approval));
        });
        // A lazy attribute group's attributes, which its card loads from the group's fetchUrl.
        server.on("GET", "/approvals/approval/{id}/group/{groupId}", (request, s) -> {
            for (Map<String, Object> group : s.collection("approval-lazy-groups")) {
                if (group.get("approvalId").equals(request.params.get("id")) && group.get("id").equals(request.params.get("groupId"))) {
                    Map<String, Object> loaded = new LinkedHashMap<>(group);
                    loaded.remove("approvalId");
                    return StubServer.Response.ok(HomeEndpoints.json(loaded));
                }
            }
            return new StubServer.Response(404, "{\"message\":\"not found\"}");
        });
        server.on("POST", "/approvals/approval/{id}/action/{actionId}", (request, s) -> {
            List<Map<String, Object>> waiting = s.collection("approvals");
            synchronized (waiting) {
                Map<String, Object> approval = find(s, "approvals", request.params.get("id"));
                if (approval == null) return new StubServer.Response(404, "{\"message\":\"Согласование не ждёт решения\"}");
                Map<String, Object> action = null;
                for (Object candidate : (List<?>) approval.get("actions")) {
                    if (((Map<?, ?>) candidate).get("id").equals(request.params.get("actionId"))) action = cast(candidate);
                }
                if (action == null) return new StubServer.Response(404, "{\"message\":\"Нет такого действия\"}");
                String comment = request.query.getOrDefault("comment", "");
                if (Boolean.TRUE.equals(action.get("isCommentRequired")) && comment.isBlank()) {
                    return new StubServer.Response(400, "{\"message\":\"Нужен комментарий\"}");
                }
                waiting.remove(approval);
                Map<String, Object> decided = new LinkedHashMap<>(approval);
                decided.put("decision", Map.of("action", action.get("id"), "comment", comment, "login", AuthEndpoints.LOGIN));
                decided.put("actions", List.of());
                s.collection("approvals-decided").add(decided);
            }
            return StubServer.Response.ok("{}");
        });
        // Registered after /approvals/systems, which the same pattern would take too: one system's
        // waiting approvals, or every system's ("all").
        server.on("GET", "/approvals/{system}", (request, s) -> {
            String system = request.params.get("system");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> approval : s.collection("approvals")) {
                if (system.equals("all") || system.equals(approval.get("systemId"))) found.add(approval);
            }
            return StubServer.Response.ok(HomeEndpoints.json(found));
        });
    }

    private static void seed(StubServer s) {
        // The application's file, which the files' endpoint hands out.
        s.collection("files").add(new LinkedHashMap<>(Map.of("id", "a1-doc", "content", "%PDF-1.4\n%%EOF\n", "type", "application/pdf")));
        s.collection("approval-lazy-groups").add(Map.of("approvalId", "A-3", "id", "trip", "label", "Поездка", "lazy", false,
                "attributes", List.of(attribute("t1", "Даты", "10.01 — 14.01"))));
        s.collection("approval-systems").add(Map.of("id", "hr", "name", "Кадры"));
        s.collection("approval-systems").add(Map.of("id", "purchases", "name", "Закупки"));
        List<Map<String, Object>> approvals = s.collection("approvals");
        approvals.add(approval("A-1", "hr", "Кадры", "Отпуск Ивана Петрова", "С 12 по 25 января", "u2",
                List.of(group("main", "Основное", List.of(attribute("a1", "Сотрудник", "Иван Петров"), attribute("a2", "Даты", "12.01 — 25.01"),
                                Map.of("id", "a3", "name", "Документы", "filesValue", List.of(Map.of("id", "a1-doc", "name", "Заявление.pdf",
                                        "fileName", "zayavlenie.pdf", "length", 2048, "downloadUrl", "/files/a1-doc", "inAppView", true))))),
                        group("history", "История", List.of(attribute("h1", "Создано", "Иван Петров")))),
                List.of(action("approve", "Согласовать", "simple", "default", false, null),
                        action("reject", "Отклонить", "comment", "negative", true, null))));
        approvals.add(approval("A-2", "purchases", "Закупки", "Закупка ноутбуков", "10 ноутбуков для отдела разработки", "u1",
                List.of(group("main", "Основное", List.of(attribute("b1", "Сумма", "1 200 000 ₽")))),
                List.of(action("approve", "Согласовать", "simple", "default", false, null),
                        action("approve-comment", "Согласовать с комментарием", "comment", "default", false, "Согласовано"),
                        action("reject", "Отклонить", "comment", "negative", true, null))));
        approvals.add(approval("A-3", "hr", "Кадры", "Командировка в Казань", null, "u3",
                List.of(group("main", "Основное", List.of(attribute("c1", "Город", "Казань"))),
                        Map.of("id", "trip", "label", "Поездка", "lazy", true, "attributes", List.of(),
                                "fetchUrl", "/approvals/approval/A-3/group/trip")),
                List.of(action("approve", "Согласовать", "simple", "default", false, null),
                        action("reject", "Отклонить", "comment", "negative", true, null))));
    }

    private static Map<String, Object> approval(String id, String systemId, String systemName, String title, String description,
                                                String initiator, List<Object> groups, List<Object> actions) {
        Map<String, Object> approval = new LinkedHashMap<>();
        approval.put("id", id);
        approval.put("systemId", systemId);
        approval.put("systemName", systemName);
        approval.put("title", title);
        if (description != null) approval.put("description", description);
        approval.put("initiatorLogin", initiator);
        approval.put("created", "2026-12-15T09:00:00Z");
        approval.put("deadline", "2026-12-25T18:00:00Z");
        approval.put("attributeGroups", groups);
        approval.put("actions", actions);
        return approval;
    }

    private static Map<String, Object> action(String id, String name, String type, String style, boolean commentRequired, String defaultComment) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("id", id);
        action.put("name", name);
        action.put("sendButtonName", name);
        action.put("actionType", type);
        action.put("style", style);
        action.put("isCommentRequired", commentRequired);
        if (defaultComment != null) action.put("defaultComment", defaultComment);
        return action;
    }

    private static Map<String, Object> group(String id, String label, List<Object> attributes) {
        return Map.of("id", id, "label", label, "attributes", attributes);
    }

    private static Map<String, Object> attribute(String id, String name, String value) {
        return Map.of("id", id, "name", name, "stringValue", value);
    }

    private static Map<String, Object> find(StubServer s, String collection, String id) {
        for (Map<String, Object> approval : s.collection(collection)) if (approval.get("id").equals(id)) return approval;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }
}
