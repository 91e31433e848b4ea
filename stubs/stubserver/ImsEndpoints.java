// Stand-in server's inventory (IMS) endpoints: the locations (a tree: the top ones and each one with its
// children, searched by name), a location's equipment (racks with the devices mounted in them), and the
// items, each with its codes (inventory number, serial number), searched by title or code and paged, and
// looked up by their id or by any of their codes (a scanned code). Models: definitions/api/ims/
// ImsLocationResponse.kt, ImsLocationEquipmentResponse.kt, ImsEntityResponse.kt (lists in a FormSearchableResponse).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ImsEndpoints {
    private ImsEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("POST", "/ims", (request, s) -> {
            String query = lower(request.body == null ? null : AuthEndpoints.field(request.body, "anchorId"));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> item : s.collection("ims-items")) {
                if ((item.get("title") + " " + item.get("codes")).toLowerCase().contains(query)) found.add(entity(item));
            }
            int offset = Math.max(0, HomeEndpoints.number(request.body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, HomeEndpoints.number(request.body, "limit", found.size())));
            return page(offset >= end ? List.of() : found.subList(offset, end), found.isEmpty());
        });
        server.on("GET", "/ims/entity/{id}", (request, s) -> {
            String code = request.params.get("id");
            for (Map<String, Object> item : s.collection("ims-items")) {
                if (item.get("id").equals(code) || ((List<?>) item.get("codes")).contains(code)) {
                    return StubServer.Response.ok(HomeEndpoints.json(entity(item)));
                }
            }
            return new StubServer.Response(404, "{\"message\":\"not found\"}");
        });
        server.on("POST", "/ims/location", (request, s) -> {
            String query = lower(request.body == null ? null : AuthEndpoints.field(request.body, "anchorId"));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> location : s.collection("ims-locations")) {
                if (String.valueOf(location.get("name")).toLowerCase().contains(query)) found.add(location(s, location, false));
            }
            return page(found, found.isEmpty());
        });
        // A location with its children; without an id, the root: the top-level locations.
        server.on("GET", "/ims/location", (request, s) -> {
            String id = request.query.getOrDefault("id", "");
            if (id.isEmpty()) {
                Map<String, Object> root = new LinkedHashMap<>();
                root.put("id", "");
                root.put("name", "Локации");
                root.put("items", children(s, null));
                return StubServer.Response.ok(HomeEndpoints.json(root));
            }
            Map<String, Object> location = find(s.collection("ims-locations"), id);
            return location == null ? new StubServer.Response(404, "{\"message\":\"not found\"}")
                    : StubServer.Response.ok(HomeEndpoints.json(location(s, location, true)));
        });
        server.on("GET", "/ims/location/{id}/equipment", (request, s) -> {
            String id = request.params.get("id");
            if (find(s.collection("ims-locations"), id) == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            List<Object> racks = new ArrayList<>();
            for (Map<String, Object> rack : s.collection("ims-equipment")) {
                if (id.equals(rack.get("locationId"))) racks.add(rack.get("equipment"));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", id);
            answer.put("unitsHorizontalCount", racks.size());
            answer.put("unitsVerticalCount", 42);
            answer.put("unitsDirection", "Below");
            answer.put("equipment", racks);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
    }

    private static void seed(StubServer s) {
        List<Map<String, Object>> locations = s.collection("ims-locations");
        locations.add(place("L1", null, "ЦОД Север"));
        locations.add(place("L1-1", "L1", "Машинный зал 1"));
        locations.add(place("L1-2", "L1", "Машинный зал 2"));
        locations.add(place("L2", null, "Офис Москва"));
        locations.add(place("L2-1", "L2", "Серверная, 3 этаж"));
        List<Map<String, Object>> items = s.collection("ims-items");
        items.add(item("INV-0001", "Сервер HP DL380", "Инв. 0001", "Машинный зал 1, стойка A1", List.of("INV-0001", "SN-7001")));
        items.add(item("INV-0002", "Коммутатор Cisco 9300", "Инв. 0002", "Машинный зал 1, стойка A1", List.of("INV-0002", "SN-7002")));
        items.add(item("INV-0003", "Ноутбук Lenovo T14", "Инв. 0003", "Офис Москва", List.of("INV-0003", "SN-7003")));
        Map<String, Object> rack = new LinkedHashMap<>();
        rack.put("locationId", "L1-1");
        rack.put("equipment", unit("RACK-A1", "Стойка A1", 0, 42, "A1", List.of(
                unit("INV-0001", "Сервер HP DL380", 10, 2, "10", List.of()),
                unit("INV-0002", "Коммутатор Cisco 9300", 40, 1, "40", List.of()))));
        s.collection("ims-equipment").add(rack);
    }

    private static Map<String, Object> place(String id, String parentId, String name) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("id", id);
        location.put("parentId", parentId);
        location.put("name", name);
        return location;
    }

    private static Map<String, Object> item(String id, String title, String label, String subtitle, List<String> codes) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("title", title);
        item.put("barcodeLabel", label);
        item.put("subtitle", subtitle);
        item.put("codes", codes);
        return item;
    }

    private static Map<String, Object> unit(String id, String title, int vertical, int height, String label, List<Object> children) {
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("id", id);
        unit.put("title", title);
        unit.put("unitVertical", vertical);
        unit.put("unitHeight", height);
        unit.put("unitWidth", 1);
        unit.put("unitLabel", label);
        unit.put("subtitles", List.of("Юнит " + label));
        unit.put("tapLink", "/ims/" + id);
        unit.put("children", children);
        return unit;
    }

    /** An item as the app reads it: its codes go out as its attributes. */
    private static Map<String, Object> entity(Map<String, Object> item) {
        Map<String, Object> entity = new LinkedHashMap<>(item);
        entity.remove("codes");
        entity.put("attributeGroups", item.get("codes"));
        entity.put("tapLink", "/ims/" + item.get("id"));
        return entity;
    }

    private static Map<String, Object> location(StubServer s, Map<String, Object> location, boolean withChildren) {
        Map<String, Object> answer = new LinkedHashMap<>(location);
        List<Object> children = children(s, (String) location.get("id"));
        answer.put("hasItems", !children.isEmpty());
        // Its depth in the tree (a top location is 1); a location without children (a room) opens its card.
        int level = 1;
        for (Object parent = location.get("parentId"); parent != null; parent = find(s.collection("ims-locations"), (String) parent).get("parentId")) level++;
        answer.put("nestingLevel", level);
        if (children.isEmpty()) answer.put("tapLink", "/ims/location/" + location.get("id"));
        if (withChildren) answer.put("items", children);
        return answer;
    }

    private static List<Object> children(StubServer s, String parentId) {
        List<Object> children = new ArrayList<>();
        for (Map<String, Object> location : s.collection("ims-locations")) {
            if (parentId == null ? location.get("parentId") == null : parentId.equals(location.get("parentId"))) {
                children.add(location(s, location, false));
            }
        }
        return children;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> entry : list) if (entry.get("id").equals(id)) return entry;
        return null;
    }

    private static StubServer.Response page(List<Object> items, boolean empty) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", items);
        if (empty) answer.put("emptyScreen", Map.of("title", "Ничего не найдено"));
        return StubServer.Response.ok(HomeEndpoints.json(answer));
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase();
    }
}
