// Stand-in server's home endpoints: the app's configuration, the dashboard's search providers, its widget
// data, the news and the stories. Each answers from the collections it keeps, filtered and paged for real.
// The app's configuration names the search providers by these paths (its "search" groups whose
// providers have dataUrl /dashboard/search/people and /dashboard/search/links).
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HomeEndpoints {
    private HomeEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        // The app's configuration: the one it keeps, with a search group for each search provider it holds
        // and a dashboard widget for each widget it holds.
        server.on("GET", "/app/configuration", (request, s) -> {
            List<Map<String, Object>> kept = s.collection("app-configuration");
            if (kept.isEmpty()) return notFound();
            Map<String, Object> configuration = new LinkedHashMap<>(kept.get(0));
            List<Object> groups = new ArrayList<>();
            synchronized (s.collection("search-providers")) {
                for (Map<String, Object> provider : s.collection("search-providers")) {
                    groups.add(map("title", provider.get("title"),
                            "providers", List.of(map("dataUrl", "/dashboard/search/" + provider.get("id")))));
                }
            }
            configuration.put("search", map("groups", groups));
            // The dashboard: a widget for each kept widget's data, loaded from its own address.
            List<Object> widgets = new ArrayList<>();
            synchronized (s.collection("dashboard-widgets")) {
                for (Map<String, Object> widget : s.collection("dashboard-widgets")) {
                    widgets.add(map("id", widget.get("id"), "title", widget.get("title"), "isPrimary", true,
                            "items", List.of(map("dataUrl", "/dashboard/widgets/" + widget.get("id")))));
                }
            }
            Map<String, Object> dashboard = new LinkedHashMap<>((Map<String, Object>) configuration.getOrDefault("dashboard", Map.of()));
            dashboard.put("widgets", widgets);
            configuration.put("dashboard", dashboard);
            return StubServer.Response.ok(json(configuration));
        });
        server.on("GET", "/dashboard/search/{provider}", (request, s) -> {
            Map<String, Object> provider = find(s.collection("search-providers"), "id", request.params.get("provider"));
            if (provider == null) return notFound();
            String query = request.query.getOrDefault("search", "");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> entity : s.collection("search-" + provider.get("id"))) {
                if (matches(query, entity.get("title"), entity.get("subtitle"))) found.add(entity);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("title", provider.get("title"));
            answer.put("results", found);
            return StubServer.Response.ok(json(answer));
        });
        server.on("GET", "/dashboard/widgets/{id}", (request, s) -> {
            Map<String, Object> widget = find(s.collection("dashboard-widgets"), "id", request.params.get("id"));
            return widget == null ? notFound() : StubServer.Response.ok(json(widget));
        });
        server.on("POST", "/news", (request, s) -> {
            String query = field(request.body, "searchQuery");
            String group = field(request.body, "group");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> news : s.collection("news")) {
                // A group (a category's title) keeps the news that name it among their groups.
                boolean inGroup = group == null || group.isBlank() || ((List<?>) news.getOrDefault("groups", List.of())).contains(group);
                if (inGroup && matches(query, news.get("title"), news.get("shortContent"))) found.add(summary(news));
            }
            return StubServer.Response.ok(page(found, request.body));
        });
        // The news list's configuration (title, search placeholder, tabs, filters): the one it keeps.
        server.on("GET", "/news/configuration", (request, s) -> {
            List<Map<String, Object>> kept = s.collection("news-configuration");
            return kept.isEmpty() ? notFound() : StubServer.Response.ok(json(kept.get(0)));
        });
        server.on("GET", "/news/{id}", (request, s) -> {
            Map<String, Object> news = find(s.collection("news"), "id", request.params.get("id"));
            return news == null ? notFound() : StubServer.Response.ok(json(news));
        });
        server.on("POST", "/stories", (request, s) ->
                StubServer.Response.ok(page(new ArrayList<>(s.collection("stories")), request.body)));
        // A story opened by the user is kept as read.
        server.on("POST", "/stories/{id}/read", (request, s) -> {
            Map<String, Object> story = find(s.collection("stories"), "id", request.params.get("id"));
            if (story == null) return notFound();
            story.put("isRead", true);
            return StubServer.Response.ok(json(story));
        });
        // The feedback form (multipart): kept with its message, context and the attached files' names.
        server.on("POST", "/feedback/send", (request, s) -> {
            Map<String, Object> feedback = new LinkedHashMap<>();
            List<Object> attachments = new ArrayList<>();
            for (String[] part : multipart(request)) {
                if (part[1] != null) attachments.add(part[1]);
                else feedback.put(part[0], part[2]);
            }
            feedback.put("attachments", attachments);
            s.collection("feedback").add(feedback);
            return StubServer.Response.ok(json(feedback));
        });
    }

    private static final Pattern PART_NAME = Pattern.compile("(?<![A-Za-z])name=\"?([^\";\r\n]+)\"?");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"?([^\";\r\n]+)\"?");

    /** The parts of a multipart/form-data body: {name, file name or null, text value}. */
    static List<String[]> multipart(StubServer.Request request) {
        List<String[]> parts = new ArrayList<>();
        List<String> type = request.headers.get("Content-Type");
        if (type == null || type.isEmpty() || !type.get(0).contains("boundary=")) return parts;
        String boundary = type.get(0).substring(type.get(0).indexOf("boundary=") + 9).replace("\"", "");
        for (String chunk : request.body.split(Pattern.quote("--" + boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            String value = chunk.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = PART_NAME.matcher(head);
            Matcher file = PART_FILE.matcher(head);
            parts.add(new String[] {name.find() ? name.group(1) : "", file.find() ? file.group(1) : null, value});
        }
        return parts;
    }

    private static void seed(StubServer s) {
        s.collection("app-configuration").add(map("enabledFeatures", List.of("firefighting", "caller-id"),
                "dashboard", map("isSnowEnabled", false),
                "enabledServices", List.of(map("id", "work", "title", "Работа", "services", List.of(
                        map("id", "sd", "title", "Сервис-деск", "description", "Заявки и каталог услуг",
                                "tapUrl", "https://requests.corp.example/catalog", "weight", 0.5),
                        map("id", "notifications", "title", "Уведомления", "description", "Все уведомления",
                                "tapUrl", "/notifications", "weight", 0.5),
                        map("id", "print", "title", "Печать", "description", "С компьютера или с телефона",
                                "appFeature", "print", "weight", 0.5),
                        map("id", "ims", "title", "Инвентаризация", "description", "Оборудование и стойки",
                                "appFeature", "ims", "weight", 0.5))))));
        s.collection("search-providers").add(map("id", "people", "title", "Сотрудники"));
        s.collection("search-providers").add(map("id", "links", "title", "Ссылки"));
        s.collection("search-people").add(map("id", "u1", "title", "Анна Смирнова", "subtitle", "Отдел поддержки",
                "tapUrl", "app://user/u1", "entityType", "user"));
        s.collection("search-people").add(map("id", "u2", "title", "Иван Петров", "subtitle", "Инфраструктура",
                "tapUrl", "app://user/u2", "entityType", "user"));
        s.collection("search-links").add(map("id", "l1", "title", "Портал сотрудника", "subtitle", "Новости и заявки",
                "tapUrl", "https://portal.example", "entityType", "link"));
        s.collection("search-links").add(map("id", "l2", "title", "База знаний", "subtitle", "Инструкции",
                "tapUrl", "https://wiki.example", "entityType", "link"));
        s.collection("dashboard-widgets").add(map("id", "actual", "title", "Актуальное", "widgets", List.of(
                map("id", "otp", "title", "Одноразовые пароли", "counter", 2, "tapUrl", "/authenticator"),
                map("id", "servicedesk", "title", "Мои заявки", "subtitle", "3 в работе", "appearance", "default",
                        "button", map("buttonText", "Открыть"), "layout", map("weight", 0.5)))));
        s.collection("news").add(map("id", "n1", "title", "Открытие нового офиса", "date", "2026-12-01",
                "shortContent", "Офис на Лесной открыт", "htmlContent", "<p>Офис на Лесной открыт для всех.</p>",
                "badges", List.of("Важно"), "groups", List.of("Все", "Компания")));
        s.collection("news").add(map("id", "n2", "title", "Итоги года", "date", "2026-12-10",
                "shortContent", "Подводим итоги", "htmlContent", "<p>Подводим итоги года.</p>", "badges", List.of(),
                "groups", List.of("Все", "События")));
        s.collection("news-configuration").add(map("title", "Новости", "searchPlaceholder", "Поиск по новостям",
                "groups", List.of(map("title", "Все"), map("title", "Компания"), map("title", "События")),
                "filters", map("filters", map())));
        s.collection("stories").add(map("id", "s1", "title", "Добро пожаловать", "imageUrl", "story1.png",
                "overlayTheme", "dark"));
        s.collection("stories").add(map("id", "s2", "title", "Как найти коллегу", "imageUrl", "story2.png",
                "overlayTheme", "light"));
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

    /** The news fields that the list shows (the detail keeps its html). */
    private static Map<String, Object> summary(Map<String, Object> news) {
        Map<String, Object> item = new LinkedHashMap<>(news);
        item.remove("htmlContent");
        return item;
    }

    /** {"items":[...]} cut by the request's offset and limit. */
    private static String page(List<? extends Object> items, String body) {
        int offset = Math.max(0, number(body, "offset", 0));
        int limit = number(body, "limit", items.size());
        int end = Math.min(items.size(), offset + Math.max(0, limit));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", offset >= end ? List.of() : items.subList(offset, end));
        return json(answer);
    }

    private static StubServer.Response notFound() {
        return new StubServer.Response(404, "{\"message\":\"not found\"}");
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        synchronized (items) {
            for (Map<String, Object> item : items) if (item.get(key).equals(value)) return item;
        }
        return null;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static String field(String body, String name) {
        return body == null ? null : AuthEndpoints.field(body, name);
    }

    static int number(String body, String name, int fallback) {
        if (body == null) return fallback;
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }

    /** Writes maps, lists, strings, numbers and booleans as JSON. */
    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<?, ?> e = it.next();
                write(out, e.getKey().toString());
                out.append(':');
                write(out, e.getValue());
                if (it.hasNext()) out.append(',');
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) out.append(',');
                write(out, list.get(i));
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        }
    }
}
