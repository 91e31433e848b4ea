// Stand-in server's product-info endpoints: the product catalogue ("ppinfo-products"), the user's
// favourites ("ppinfo-favourites", product codes) and the product search, answered from what it holds.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PpInfoEndpoints {
    private PpInfoEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        // The products the user owns or has marked favourite.
        server.on("GET", "/ppinfo/favourites", (request, s) -> {
            List<Object> found = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> product : s.collection("ppinfo-products")) {
                    Map<String, Object> item = listItem(s, product);
                    if (Boolean.TRUE.equals(item.get("isFavourite")) || Boolean.TRUE.equals(item.get("isOwner"))) found.add(item);
                }
            }
            return StubServer.Response.ok(HomeEndpoints.json(found));
        });
        // Products whose code, name or owner holds the query, case aside.
        server.on("GET", "/ppinfo/search", (request, s) -> {
            String query = request.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> product : s.collection("ppinfo-products")) {
                    String text = (product.get("code") + " " + product.get("name") + " " + product.get("owner")).toLowerCase(Locale.ROOT);
                    if (text.contains(query)) found.add(listItem(s, product));
                }
            }
            return StubServer.Response.ok(HomeEndpoints.json(found));
        });
        // One product's card; its code is a number there.
        server.on("GET", "/ppinfo/product", (request, s) -> {
            Map<String, Object> product = product(s, request.query.get("code"));
            if (product == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("code", Integer.parseInt((String) product.get("code")));
            card.put("productName", product.get("name"));
            for (String key : new String[] {"description", "imageUrl", "shareLink", "attributeGroups", "badges", "links"}) {
                card.put(key, product.get(key));
            }
            return StubServer.Response.ok(HomeEndpoints.json(card));
        });
        // Marks a product favourite, or takes the mark off when it is there.
        server.on("GET", "/ppinfo/favourite", (request, s) -> {
            String code = request.query.get("code");
            if (product(s, code) == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            synchronized (s) {
                List<Map<String, Object>> favourites = s.collection("ppinfo-favourites");
                if (!favourites.removeIf(f -> code.equals(f.get("code")))) favourites.add(map("code", code));
            }
            return StubServer.Response.ok("{}");
        });
    }

    private static void seed(StubServer s) {
        s.collection("ppinfo-products").add(map("code", "101", "name", "Личный кабинет", "owner", "Анна Смирнова",
                "isOwner", true, "isArchive", false, "urlLogo", "", "description", "Кабинет клиента в вебе и приложении",
                "imageUrl", "", "shareLink", "https://portal.example/ppinfo/101", "links", List.of("https://wiki.example/lk"),
                "badges", List.of(map("label", "Продуктив")), "attributeGroups", List.of(map("id", "main", "label", "Основное",
                        "attributes", List.of(map("id", "team", "name", "Команда", "stringValue", "Цифровые каналы"))))));
        s.collection("ppinfo-products").add(map("code", "102", "name", "Биллинг", "owner", "Иван Петров",
                "isOwner", false, "isArchive", false, "urlLogo", "", "description", "Расчёты и счета",
                "imageUrl", "", "shareLink", "https://portal.example/ppinfo/102", "links", List.of(),
                "badges", List.of(), "attributeGroups", List.of()));
        s.collection("ppinfo-products").add(map("code", "103", "name", "Старый портал", "owner", "Иван Петров",
                "isOwner", false, "isArchive", true, "urlLogo", "", "description", "Выведен из эксплуатации",
                "imageUrl", "", "shareLink", "", "links", List.of(), "badges", List.of(), "attributeGroups", List.of()));
        s.collection("ppinfo-favourites").add(map("code", "102"));
    }

    private static Map<String, Object> product(StubServer s, String code) {
        synchronized (s) {
            for (Map<String, Object> product : s.collection("ppinfo-products")) if (product.get("code").equals(code)) return product;
        }
        return null;
    }

    /** The list fields of a product, with its favourite mark. */
    private static Map<String, Object> listItem(StubServer s, Map<String, Object> product) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[] {"code", "name", "urlLogo", "isOwner", "isArchive", "owner"}) item.put(key, product.get(key));
        boolean favourite = false;
        for (Map<String, Object> f : s.collection("ppinfo-favourites")) favourite |= product.get("code").equals(f.get("code"));
        item.put("isFavourite", favourite);
        return item;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
