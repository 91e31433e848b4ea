// Stand-in server's status page endpoints: the products with their open incidents (searched and paged), one
// product, the page's configuration, and "me too" on an incident, kept per incident.
// Models: model/billing/StatusPage*.kt, form/FormSearchableConfiguration.kt.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StatusPageEndpoints {
    private StatusPageEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/status-page/configuration", (request, s) -> StubServer.Response.ok(HomeEndpoints.json(
                ObservabilityEndpoints.map("title", "Статус сервисов", "searchPlaceholder", "Поиск продукта",
                        "groups", List.of(ObservabilityEndpoints.map("title", "Продукты", "filters", List.of())),
                        "filters", ObservabilityEndpoints.map("filters", new LinkedHashMap<>())))));
        // FormSearchableRequest -> FormSearchableResponse<StatusPageProduct>: products matching searchQuery,
        // those with open incidents first.
        server.on("POST", "/status-page", (request, s) -> {
            String body = request.body == null ? "" : request.body;
            String query = AuthEndpoints.field(body, "searchQuery");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> product : s.collection("obs-products")) {
                String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
                if (!product.get("title").toString().toLowerCase(Locale.ROOT).contains(q)) continue;
                found.add(product(s, product));
            }
            found.sort((a, b) -> Integer.compare((int) b.get("incidentsCount"), (int) a.get("incidentsCount")));
            int offset = Math.max(0, number(body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(body, "limit", found.size())));
            return StubServer.Response.ok(HomeEndpoints.json(ObservabilityEndpoints.map(
                    "items", offset >= end ? List.of() : found.subList(offset, end), "title", "Статус сервисов")));
        });
        server.on("GET", "/status-page/product", (request, s) -> {
            for (Map<String, Object> product : s.collection("obs-products")) {
                if (product.get("id").equals(request.query.get("id"))) return StubServer.Response.ok(HomeEndpoints.json(product(s, product)));
            }
            return StubServer.Response.ok("null");
        });
        server.on("POST", "/status-page/incident/{id}/set-me-too", (request, s) -> {
            for (Map<String, Object> incident : s.collection("status-incidents")) {
                if (incident.get("id").equals(request.params.get("id"))) {
                    incident.put("isMeToo", Boolean.parseBoolean(request.query.get("isActive")));
                    return StubServer.Response.ok("{}");
                }
            }
            return new StubServer.Response(404, "{\"message\":\"not found\"}");
        });
    }

    private static void seed(StubServer s) {
        incident(s, "SP-1", "mail", "Письма доставляются с задержкой до 15 минут");
        incident(s, "SP-2", "vpn", "Подключение к VPN обрывается");
        incident(s, "SP-3", "vpn", "Не открываются виртуальные рабочие места");
    }

    private static void incident(StubServer s, String id, String product, String description) {
        s.collection("status-incidents").add(ObservabilityEndpoints.map("id", id, "product", product, "description", description,
                "emergencyRoomUrl", "https://meet.example/" + id, "isMeToo", false));
    }

    /** StatusPageProduct: the product's name and its incidents. */
    private static Map<String, Object> product(StubServer s, Map<String, Object> product) {
        List<Object> incidents = new ArrayList<>();
        for (Map<String, Object> incident : s.collection("status-incidents")) {
            if (!incident.get("product").equals(product.get("id"))) continue;
            Map<String, Object> item = new LinkedHashMap<>(incident);
            item.remove("product");
            incidents.add(item);
        }
        return ObservabilityEndpoints.map("id", product.get("id"), "name", product.get("title"), "incidents", incidents,
                "incidentsCount", incidents.size());
    }

    private static int number(String body, String name, int fallback) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }
}
