// Stand-in server's firefighting endpoints: the products hit by open incidents (searched and paged from
// what it keeps), each product's incident groups and affected products, and the list's configuration.
// Models: app/serial2/Firefighting*Response.kt, form/FormSearchableConfiguration.kt. The product's urls
// name the per-product endpoints below, as the app follows them.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FirefightingEndpoints {
    private FirefightingEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/firefighting/products/configuration", (request, s) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("groups", List.of(map("title", "Аварии", "filters", List.of())));
            // One filter, the products' criticality (their root incident's priority), under no group's key.
            List<Object> levels = new ArrayList<>();
            PRIORITIES.forEach((id, label) -> levels.add(map("filterId", id, "label", label)));
            answer.put("filters", map("filters", map("", List.of(map("filterId", "priority", "label", "Критичность",
                    "filterType", "multiple", "filterStyle", "list", "propertyValues", levels)))));
            answer.put("title", "Аварии");
            answer.put("searchPlaceholder", "Поиск по продуктам");
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // FormSearchableRequest -> FirefightingProductsResponse: the products with an open incident,
        // matching searchQuery (name, incident number, secondary text) and the criticality filter, cut by offset and limit.
        server.on("POST", "/firefighting/products", (request, s) -> {
            String body = request.body == null ? "" : request.body;
            String query = AuthEndpoints.field(body, "searchQuery");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> product : s.collection("firefighting-products")) {
                if (incidents(s, product.get("id")).isEmpty() || !priorityChosen(body, incidents(s, product.get("id")).get(0))) continue;
                if (matches(query, product.get("name"), product.get("rootIncidentNumber"), product.get("secondary"))) {
                    found.add(summary(s, product));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", page(found, body));
            answer.put("title", "Аварии");
            answer.put("hasSnapshot", true);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // FirefightingIncidentGroupsResponse: the product's incidents grouped under their root incident.
        server.on("POST", "/firefighting/products/{id}/incident-groups", (request, s) -> {
            List<Map<String, Object>> incidents = incidents(s, request.params.get("id"));
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> root : incidents) {
                if (root.get("rootId") != null) continue;
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> child : incidents) {
                    if (root.get("id").equals(child.get("rootId"))) children.add(incident(child));
                }
                groups.add(map("root", incident(root), "children", children));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("groups", page(groups, request.body == null ? "" : request.body));
            answer.put("count", incidents.size());
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // FirefightingAffectedProductsResponse: the product and the products its incidents reach.
        server.on("POST", "/firefighting/products/{id}/affected-products", (request, s) -> {
            Map<String, Object> product = product(s, request.params.get("id"));
            if (product == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            List<Object> items = new ArrayList<>();
            for (Object id : (List<?>) product.get("affected")) {
                Map<String, Object> affected = product(s, id);
                if (affected != null) items.add(summary(s, affected));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", items);
            answer.put("product", summary(s, product));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });

        // SmartEntityHintResponse: the product's analysis in markdown, written from its open incidents: a
        // heading with the product, the root incident in bold, then a list of the open incidents with
        // their priority in italics.
        server.on("GET", "/firefighting/products/{id}/hint", (request, s) -> {
            Map<String, Object> product = product(s, request.params.get("id"));
            if (product == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            List<Map<String, Object>> incidents = incidents(s, product.get("id"));
            StringBuilder hint = new StringBuilder("## ").append(product.get("name")).append("\n\n");
            if (incidents.isEmpty()) {
                hint.append("Открытых инцидентов нет");
            } else {
                Map<String, Object> root = incidents.get(0);
                hint.append("**").append(root.get("number")).append("**: ").append(root.get("title")).append("\n\n");
                for (Map<String, Object> incident : incidents) {
                    hint.append("- ").append(incident.get("number")).append(" — ").append(incident.get("title"))
                            .append(" (*").append(incident.get("priorityLabel")).append("*)\n");
                }
            }
            Map<String, Object> answer = map("enabled", true, "ready", true, "title", "Анализ аварии", "hint",
                    hint.toString(), "hintPreview", "Открытых инцидентов: " + incidents.size());
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // EmergencyRoomResponse of a root incident's room; no content when the incident has none.
        server.on("GET", "/emergency-room/{key}/status", (request, s) -> {
            Map<String, Object> room = room(s, request.params.get("key"));
            return room == null ? new StubServer.Response(204, null) : StubServer.Response.ok(HomeEndpoints.json(room));
        });
        // Entering counts the participant and answers the room with its meeting address.
        server.on("POST", "/emergency-room/{key}/enter", (request, s) -> {
            Map<String, Object> room = room(s, request.params.get("key"));
            if (room == null) return new StubServer.Response(204, null);
            synchronized (room) {
                int participants = ((Number) room.get("participants")).intValue() + 1;
                room.put("participants", participants);
                room.put("statusLabel", "Идёт совещание, участников: " + participants);
            }
            return StubServer.Response.ok(HomeEndpoints.json(room));
        });
    }

    private static Map<String, Object> room(StubServer s, String incidentNumber) {
        for (Map<String, Object> room : s.collection("emergency-rooms")) {
            if (room.get("incidentNumber").equals(incidentNumber)) return room;
        }
        return null;
    }

    /** The criticality filter's values: their ids (p and the priority) and labels. */
    private static final Map<String, String> PRIORITIES = new java.util.TreeMap<>(Map.of("p1", "Критичные", "p2", "Высокие", "p3", "Средние"));

    /** Whether the request's criticality filter, when it chose values, holds the root incident's priority. */
    private static boolean priorityChosen(String body, Map<String, Object> root) {
        int at = body.indexOf("\"id\":\"priority\"");
        if (at < 0) return true;
        String rest = body.substring(at);
        boolean any = false;
        for (String id : PRIORITIES.keySet()) any |= rest.contains("\"id\":\"" + id + "\"");
        return !any || rest.contains("\"id\":\"p" + root.get("priority") + "\"");
    }

    private static void seed(StubServer s) {
        s.collection("firefighting-products").add(map("id", "mail", "name", "Корпоративная почта",
                "secondary", "Отправка писем задерживается", "affected", List.of("portal", "calendar")));
        s.collection("firefighting-products").add(map("id", "portal", "name", "Портал сотрудника",
                "secondary", "Часть страниц недоступна", "affected", List.of()));
        s.collection("firefighting-products").add(map("id", "calendar", "name", "Календарь",
                "secondary", "Работает штатно", "affected", List.of()));
        s.collection("firefighting-incidents").add(map("id", "i1", "product", "mail", "number", "INC-1001", "priority", 1,
                "priorityLabel", "Критичный", "title", "Очередь почтового сервера переполнена", "duration", "2 ч"));
        s.collection("firefighting-incidents").add(map("id", "i2", "product", "mail", "rootId", "i1", "number", "INC-1002",
                "priority", 2, "priorityLabel", "Высокий", "title", "Не приходят уведомления"));
        s.collection("firefighting-incidents").add(map("id", "i3", "product", "portal", "number", "INC-1003", "priority", 3,
                "priorityLabel", "Средний", "title", "Ошибка 502 на странице заявок", "duration", "35 мин"));
        s.collection("emergency-rooms").add(map("incidentNumber", "INC-1001", "status", "active",
                "statusLabel", "Идёт совещание", "meetingUrl", "https://meet.example/inc-1001", "participants", 0));
    }

    /** The product as FirefightingProductSummaryResponse, its root incident being its first open one. */
    private static Map<String, Object> summary(StubServer s, Map<String, Object> product) {
        String id = (String) product.get("id");
        List<Map<String, Object>> incidents = incidents(s, id);
        List<String> affected = new ArrayList<>();
        for (Object other : (List<?>) product.get("affected")) {
            Map<String, Object> p = product(s, other);
            if (p != null) affected.add((String) p.get("name"));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", product.get("name"));
        item.put("secondary", product.get("secondary"));
        item.put("badges", incidents.isEmpty() ? List.of() : List.of(incidents.get(0).get("priorityLabel")));
        item.put("affectedProducts", affected);
        item.put("affectedProductsUrl", "/firefighting/products/" + id + "/affected-products");
        item.put("incidentGroupsUrl", "/firefighting/products/" + id + "/incident-groups");
        item.put("generateHintUrl", "/firefighting/products/" + id + "/hint");
        item.put("hint", map("enabled", true, "ready", false, "title", "Анализ аварии"));
        if (!incidents.isEmpty()) {
            item.put("rootIncidentNumber", incidents.get(0).get("number"));
            item.put("rootIncidentDuration", incidents.get(0).get("duration"));
            item.put("heading", incidents.get(0).get("title"));
        }
        return item;
    }

    /** The incident as FirefightingIncidentSummaryResponse. */
    private static Map<String, Object> incident(Map<String, Object> incident) {
        return map("id", incident.get("id"), "number", incident.get("number"), "priority", incident.get("priority"),
                "priorityLabel", incident.get("priorityLabel"), "title", incident.get("title"),
                "badges", List.of(map("title", incident.get("priorityLabel"))));
    }

    private static List<Map<String, Object>> incidents(StubServer s, Object productId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> incident : s.collection("firefighting-incidents")) {
            if (incident.get("product").equals(productId)) found.add(incident);
        }
        return found;
    }

    private static Map<String, Object> product(StubServer s, Object id) {
        for (Map<String, Object> product : s.collection("firefighting-products")) if (product.get("id").equals(id)) return product;
        return null;
    }

    /** A blank query matches everything; otherwise one of the texts holds it, case aside. */
    private static boolean matches(String query, Object... texts) {
        if (query == null || query.isBlank()) return true;
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (Object text : texts) {
            if (text != null && text.toString().toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }

    private static List<Object> page(List<Object> items, String body) {
        int offset = Math.max(0, number(body, "offset", 0));
        int limit = number(body, "limit", items.size());
        int end = Math.min(items.size(), offset + Math.max(0, limit));
        return offset >= end ? List.of() : items.subList(offset, end);
    }

    private static int number(String body, String name, int fallback) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
