// Stand-in server's tech blocks (ObneVex, "obnevex-entities"): the list by tab and search, paged, its
// configuration (the tabs: the groups of the blocks kept), one block's card and its works, from what it holds.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ObneVexEndpoints {
    private ObneVexEndpoints() {}

    private static final String[] CARD_FIELDS = {"id", "title", "header", "description", "date", "badges", "shareLink"};

    static void install(StubServer server) {
        seed(server);
        server.on("POST", "/tech-block", (request, s) -> {
            // The blocks of the tab (group) whose title or description holds searchQuery, then paged.
            String group = field(request.body, "group");
            String query = field(request.body, "searchQuery");
            List<Object> found = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> entity : s.collection("obnevex-entities")) {
                    if (group != null && !group.isEmpty() && !group.equals(entity.get("group"))) continue;
                    String text = (entity.get("title") + " " + entity.get("description")).toLowerCase(Locale.ROOT);
                    if (query == null || text.contains(query.toLowerCase(Locale.ROOT))) found.add(card(entity, false));
                }
            }
            int offset = Math.max(0, number(request.body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(request.body, "limit", found.size())));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/tech-block/configuration", (request, s) -> {
            List<Object> groups = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> entity : s.collection("obnevex-entities")) {
                    if (!groups.contains(entity.get("group"))) groups.add(entity.get("group"));
                }
            }
            return StubServer.Response.ok(HomeEndpoints.json(Map.of("groups", groups)));
        });
        server.on("GET", "/tech-block/{id}", (request, s) -> {
            Map<String, Object> entity = entity(s, request.params.get("id"));
            return entity == null ? new StubServer.Response(404, "{\"message\":\"not found\"}")
                    : StubServer.Response.ok(HomeEndpoints.json(card(entity, true)));
        });
        server.on("GET", "/tech-block/{id}/works", (request, s) -> {
            Map<String, Object> entity = entity(s, request.params.get("id"));
            return entity == null ? new StubServer.Response(404, "{\"message\":\"not found\"}")
                    : StubServer.Response.ok(HomeEndpoints.json(entity.get("works")));
        });
    }

    private static void seed(StubServer s) {
        s.collection("obnevex-entities").add(map("id", "TB-1", "title", "TB-1 Замена коммутатора", "header", "Сеть",
                "description", "Плановая замена коммутатора в серверной", "date", "12.12.2026", "group", "Активные",
                "badges", List.of("В работе", "Плановые"), "shareLink", "https://tb.example/TB-1",
                "attributes", List.of("Площадка: ЦОД-1", "Окно: 02:00–04:00"),
                "works", List.of(map("author", "Анна Смирнова", "description", "Подготовлен план переключения"),
                        map("author", "Иван Петров", "description", "Согласовано окно работ"))));
        s.collection("obnevex-entities").add(map("id", "TB-2", "title", "TB-2 Обновление СУБД", "header", "Базы данных",
                "description", "Обновление кластера до новой версии", "date", "14.12.2026", "group", "Активные",
                "badges", List.of("Согласование"), "shareLink", "https://tb.example/TB-2",
                "attributes", List.of("Кластер: billing-db"), "works", List.of()));
        s.collection("obnevex-entities").add(map("id", "TB-3", "title", "TB-3 Перенос почты", "header", "Почта",
                "description", "Перенос почтовых ящиков завершён", "date", "01.12.2026", "group", "Завершённые",
                "badges", List.of("Завершён"), "shareLink", "https://tb.example/TB-3",
                "attributes", List.of(), "works", List.of(map("author", "Анна Смирнова", "description", "Ящики перенесены"))));
    }

    /** A block's list fields, and with details its attributes too. */
    private static Map<String, Object> card(Map<String, Object> entity, boolean details) {
        Map<String, Object> card = new LinkedHashMap<>();
        for (String key : CARD_FIELDS) card.put(key, entity.get(key));
        if (details) card.put("attributes", entity.get("attributes"));
        return card;
    }

    private static Map<String, Object> entity(StubServer s, String id) {
        synchronized (s) {
            for (Map<String, Object> entity : s.collection("obnevex-entities")) if (entity.get("id").equals(id)) return entity;
        }
        return null;
    }

    private static String field(String body, String name) {
        return body == null || body.isBlank() ? null : AuthEndpoints.field(body, name);
    }

    private static int number(String body, String name, int fallback) {
        if (body == null) return fallback;
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
