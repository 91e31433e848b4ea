// Stand-in server's Smart ITSM entities ("smart-entities"): the list by tab (open, closed), search and order, paged;
// the configuration (the tabs and the kinds to filter by); one entity's card; and an action taken on it, which moves it along its workflow
// (new -> in work -> resolved) and answers with the entity as the action left it; a change's approval stages
// ("smart-approvals": each with its groups of approvers and their delegates) and an entity's works ("smart-works"),
// those that hold the search in their type, text or team.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SmartItsmEndpoints {
    private SmartItsmEndpoints() {}

    /** The workflow: a status, its badge, its tab, and the actions it offers (the action's id, label, next status). */
    private static final Map<String, Object[]> WORKFLOW = Map.of(
            "new", new Object[]{"Новый", "open", new String[][]{{"take", "Взять в работу", "work"}}},
            "work", new Object[]{"В работе", "open", new String[][]{{"resolve", "Решить", "resolved"}, {"return", "Вернуть в очередь", "new"}}},
            "resolved", new Object[]{"Решён", "closed", new String[][]{}});

    /** The configuration's filters: the entities' kinds (an id's prefix) and their labels. */
    private static final Map<String, String> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("INC", "Инциденты");
        KINDS.put("REQ", "Запросы");
        KINDS.put("CHG", "Изменения");
    }

    private static final String[] CARD_FIELDS = {"id", "title", "header", "description", "shortDescription", "shareLink", "users", "attributes"};

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/smart/configuration", (request, s) -> StubServer.Response.ok(HomeEndpoints.json(Map.of(
                "groups", List.of(group("open"), group("closed")), "filters", Map.of("filters", KINDS)))));
        server.on("POST", "/smart", (request, s) -> {
            // The entities of the tab (of the chosen kinds) whose title or description holds searchQuery, newest first (oldest with the
            // "sort" filter's "asc"), then paged; the title counts the tab's entities found.
            String body = request.body == null ? "" : request.body;
            String tab = AuthEndpoints.field(body, "group");
            String query = AuthEndpoints.field(body, "searchQuery");
            // The kinds chosen among the filters (an entity's id starts with its kind); none chosen keeps every kind.
            List<String> kinds = new ArrayList<>();
            for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*\"([A-Z]+)\"").matcher(body); m.find(); ) kinds.add(m.group(1));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> entity : s.collection("smart-entities")) {
                    if (tab != null && !tab.isEmpty() && !tab.equals(stage(entity)[1])) continue;
                    if (!kinds.isEmpty() && !kinds.contains(((String) entity.get("id")).split("-")[0])) continue;
                    String text = (entity.get("title") + " " + entity.get("description")).toLowerCase(Locale.ROOT);
                    if (query == null || text.contains(query.toLowerCase(Locale.ROOT))) found.add(entity);
                }
            }
            Comparator<Map<String, Object>> bySubmit = Comparator.comparing(e -> (String) e.get("submitDate"));
            found.sort(body.matches("(?s).*\"id\"\\s*:\\s*\"sort\"\\s*,\\s*\"stringValue\"\\s*:\\s*\"asc\".*") ? bySubmit : bySubmit.reversed());
            int offset = Math.max(0, number(body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(body, "limit", found.size())));
            List<Object> items = new ArrayList<>();
            for (int i = offset; i < end; i++) items.add(card(found.get(i)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", items);
            answer.put("title", "Найдено: " + found.size());
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/smart/{id}", (request, s) -> {
            Map<String, Object> entity = entity(s, request.params.get("id"));
            return entity == null ? notFound() : StubServer.Response.ok(HomeEndpoints.json(card(entity)));
        });
        server.on("GET", "/smart/{id}/change/approval-progress", (request, s) -> {
            if (entity(s, request.params.get("id")) == null) return notFound();
            List<Object> stages = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> stage : s.collection("smart-approvals")) {
                    if (stage.get("entityId").equals(request.params.get("id"))) stages.add(without(stage, "entityId"));
                }
            }
            return StubServer.Response.ok(HomeEndpoints.json(Map.of("items", stages)));
        });
        server.on("GET", "/smart/{id}/work-details", (request, s) -> {
            Map<String, Object> entity = entity(s, request.params.get("id"));
            if (entity == null) return notFound();
            String search = request.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            List<Object> works = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> work : s.collection("smart-works")) {
                    String text = (work.get("type") + " " + work.get("text") + " " + ((Map<?, ?>) work.get("team")).get("name")).toLowerCase(Locale.ROOT);
                    if (work.get("entityId").equals(entity.get("id")) && text.contains(search)) works.add(without(work, "entityId"));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("enabled", !"resolved".equals(entity.get("status")));
            answer.put("workLog", works);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("POST", "/smart/{id}/actions/{action}", (request, s) -> {
            // An action the entity's status offers moves it to the action's next status; any other is refused.
            Map<String, Object> entity = entity(s, request.params.get("id"));
            if (entity == null) return notFound();
            synchronized (s) {
                for (String[] action : (String[][]) stage(entity)[2]) {
                    if (!action[0].equals(request.params.get("action"))) continue;
                    entity.put("status", action[2]);
                    return StubServer.Response.ok(HomeEndpoints.json(card(entity)));
                }
            }
            return new StubServer.Response(409, "{\"message\":\"Действие недоступно\"}");
        });
    }

    private static void seed(StubServer s) {
        s.collection("smart-entities").add(entity("INC-101", "INC-101 Не работает VPN", "Инцидент",
                "После обновления клиента VPN не подключается", "new", "2026-12-14T09:00:00Z", "Сервис: Удалённый доступ"));
        s.collection("smart-entities").add(entity("REQ-202", "REQ-202 Доступ к репозиторию", "Запрос",
                "Нужен доступ на запись к репозиторию billing", "work", "2026-12-10T09:00:00Z", "Система: Git"));
        s.collection("smart-entities").add(entity("CHG-303", "CHG-303 Замена дисков СХД", "Изменение",
                "Плановая замена дисков в массиве хранения", "resolved", "2026-12-01T09:00:00Z", "Площадка: ЦОД-2"));
        Object manager = approver("ap1", "u1", "Руководитель отдела", "Согласовано, окно работ в субботу",
                "2026-11-28T10:30:00Z", List.of());
        Object architect = approver("ap2", "ikozlov", "Архитектор", null, null,
                List.of(approver("ap3", "ppetrov", "Заместитель архитектора", null, null, List.of())));
        s.collection("smart-approvals").add(new LinkedHashMap<>(Map.of("entityId", "CHG-303", "id", "st1",
                "title", "Согласование руководителем", "isCompleted", true,
                "groups", List.of(Map.of("id", "g1", "approvers", List.of(manager))))));
        s.collection("smart-approvals").add(new LinkedHashMap<>(Map.of("entityId", "CHG-303", "id", "st2",
                "title", "Согласование CAB", "isCompleted", false, "isExpanded", true,
                "groups", List.of(Map.of("id", "g2", "title", "CAB", "approvers", List.of(architect))))));
        s.collection("smart-works").add(work("w1", "CHG-303", "Диагностика", "Проверены диски массива, два требуют замены", "Группа хранения"));
        s.collection("smart-works").add(work("w2", "CHG-303", "Замена", "Заменены два диска, массив перестраивается", "Группа ЦОД"));
        s.collection("smart-works").add(work("w3", "REQ-202", "Настройка", "Выданы права на запись в billing", "Группа Git"));
    }

    private static Map<String, Object> approver(String id, String login, String position, String comment, String date, List<Object> delegates) {
        Map<String, Object> approver = new LinkedHashMap<>(Map.of("id", id, "login", login, "position", position, "delegates", delegates));
        if (comment != null) approver.put("comment", comment);
        if (date != null) approver.put("approvalDate", date);
        return approver;
    }

    private static Map<String, Object> work(String id, String entityId, String type, String text, String team) {
        return new LinkedHashMap<>(Map.of("id", id, "entityId", entityId, "type", type, "text", text,
                "submitDate", "2026-12-0" + id.substring(1) + "T12:00:00Z", "team", Map.of("name", team)));
    }

    private static Map<String, Object> without(Map<String, Object> stored, String key) {
        Map<String, Object> copy = new LinkedHashMap<>(stored);
        copy.remove(key);
        return copy;
    }

    private static Map<String, Object> entity(String id, String title, String header, String description, String status,
                                              String submitDate, String attribute) {
        String[] pair = attribute.split(": ", 2);
        return new LinkedHashMap<>(Map.of("id", id, "title", title, "header", header, "description", description,
                "shortDescription", description, "status", status, "submitDate", submitDate,
                "shareLink", "https://itsm.example/" + id,
                "users", List.of(Map.of("login", "u1", "name", "Анна Смирнова", "label", "Автор")),
                "attributes", List.of(Map.of("id", "a1", "name", pair[0], "stringValue", pair[1]))));
    }

    /** The entity as the app reads it: its fields, its tab, its status as a badge, and the actions it offers. */
    private static Map<String, Object> card(Map<String, Object> entity) {
        Object[] stage = stage(entity);
        Map<String, Object> card = new LinkedHashMap<>();
        for (String key : CARD_FIELDS) card.put(key, entity.get(key));
        card.put("group", group((String) stage[1]));
        card.put("status", Map.of("id", entity.get("status"), "label", stage[0]));
        card.put("badges", List.of(Map.of("label", stage[0])));
        List<Object> actions = new ArrayList<>();
        for (String[] action : (String[][]) stage[2]) {
            actions.add(Map.of("linkText", action[1], "url", "/smart/" + entity.get("id") + "/actions/" + action[0]));
        }
        card.put("actions", actions);
        return card;
    }

    private static Object[] stage(Map<String, Object> entity) {
        return WORKFLOW.get((String) entity.get("status"));
    }

    private static Map<String, Object> group(String id) {
        return Map.of("id", id, "label", id.equals("open") ? "Открытые" : "Закрытые");
    }

    private static Map<String, Object> entity(StubServer s, String id) {
        synchronized (s) {
            for (Map<String, Object> entity : s.collection("smart-entities")) if (entity.get("id").equals(id)) return entity;
        }
        return null;
    }

    private static StubServer.Response notFound() {
        return new StubServer.Response(404, "{\"message\":\"not found\"}");
    }

    private static int number(String body, String name, int fallback) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }
}
