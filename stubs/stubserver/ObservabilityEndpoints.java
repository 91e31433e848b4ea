// Stand-in server's observability endpoints: the products (searched and paged), a product with its
// availability chart, its summary, a service's scenarios with their indicators, and an indicator's values
// over a period (hours, 24 unless asked). It keeps each indicator's values with their times; an indicator's
// state (its colour and the product's badge) is its latest value against its objective.
// Models: observability2/*.kt.
package stubserver;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ObservabilityEndpoints {
    private ObservabilityEndpoints() {}

    static final String GOOD = "#26CD58";
    static final String BAD = "#FF0032";

    static void install(StubServer server) {
        seed(server);
        // FormSearchableRequest -> FormSearchableResponse<ObservabilityProductItemResponse>
        server.on("POST", "/product", (request, s) -> {
            String body = request.body == null ? "" : request.body;
            String query = AuthEndpoints.field(body, "searchQuery");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> product : s.collection("obs-products")) {
                if (!matches(query, product)) continue;
                boolean healthy = healthy(s, product.get("id"));
                found.add(map("id", product.get("id"), "title", product.get("title"), "subtitle", product.get("subtitle"),
                        "tapUrl", "/obs/" + product.get("id"),
                        "badge", map("label", healthy ? "Норма" : "Деградация", "themeBackgroundColor", color(healthy ? GOOD : BAD),
                                "themeTextColor", color("#FFFFFF"))));
            }
            int offset = Math.max(0, number(body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(body, "limit", found.size())));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            answer.put("title", "Продукты и их индикаторы");
            answer.put("emptyScreen", map("title", "Ничего не найдено"));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // ObservabilityProductResponse: the product, its services' availability, its main chart (the first
        // service's availability by hour).
        server.on("GET", "/product/{id}", (request, s) -> {
            Map<String, Object> product = find(s, "obs-products", request.params.get("id"));
            if (product == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            List<Object> availability = new ArrayList<>();
            Map<String, Object> first = null;
            for (Map<String, Object> service : s.collection("obs-services")) {
                if (!service.get("product").equals(product.get("id"))) continue;
                if (first == null) first = service;
                availability.add(state(s, service, "Сервис " + service.get("title")));
            }
            Map<String, Object> answer = new LinkedHashMap<>(product);
            answer.put("shareLink", "https://obs.example/product/" + product.get("id"));
            answer.put("isGeneratedSummarySupported", true);
            answer.put("summary", healthy(s, product.get("id")) ? "Все индикаторы в норме." : "Есть индикаторы ниже цели.");
            answer.put("availability", availability);
            if (first != null) {
                answer.put("primaryChart", map("id", first.get("id"), "title", "Работа сервисов", "subtitle", first.get("title"),
                        "propertyValues", points(s, first.get("id"), 24), "detailsButtonText", "Подробнее",
                        // The product's incidents on the status page.
                        "detailsButtonAction", "/status-page/" + product.get("id")));
            }
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // ObservabilityProductSummaryResponse: the product's state in words.
        server.on("GET", "/product/{id}/summary", (request, s) -> {
            Map<String, Object> product = find(s, "obs-products", request.params.get("id"));
            if (product == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            boolean healthy = healthy(s, product.get("id"));
            return StubServer.Response.ok(HomeEndpoints.json(map("id", product.get("id"), "title", product.get("title"),
                    "text", healthy ? "Все индикаторы в норме." : "Есть индикаторы ниже цели.", "info", "Сводка за 24 часа")));
        });
        // ObservabilityServiceResponse: the service's scenarios, each with its indicators' latest values.
        server.on("GET", "/product/{productId}/service/{serviceId}", (request, s) -> {
            Map<String, Object> service = find(s, "obs-services", request.params.get("serviceId"));
            if (service == null || !service.get("product").equals(request.params.get("productId"))) {
                return new StubServer.Response(404, "{\"message\":\"not found\"}");
            }
            List<Object> scenarios = new ArrayList<>();
            for (Map<String, Object> scenario : s.collection("obs-scenarios")) {
                if (!scenario.get("service").equals(service.get("id"))) continue;
                List<Object> indicators = new ArrayList<>();
                boolean healthy = true;
                for (Map<String, Object> indicator : indicators(s, scenario.get("id"))) {
                    double latest = latest(s, indicator.get("id"));
                    boolean good = latest >= (double) indicator.get("objective");
                    healthy &= good;
                    indicators.add(map("id", indicator.get("id"), "label", indicator.get("title"),
                            "value", format(latest) + indicator.get("unit"), "color", color(good ? GOOD : BAD)));
                }
                scenarios.add(map("id", scenario.get("id"), "title", scenario.get("title"), "titleIndicator", color(healthy ? GOOD : BAD),
                        "value", map("id", scenario.get("id"), "value", healthy ? "Норма" : "Деградация", "color", color(healthy ? GOOD : BAD)),
                        "indicators", indicators));
            }
            return StubServer.Response.ok(HomeEndpoints.json(map("id", service.get("id"), "productId", service.get("product"),
                    "title", service.get("title"), "value", state(s, service, service.get("title")), "scenarios", scenarios)));
        });
        // ObservabilityIndicatorDetailResponse: the indicator and its values over the last `hours`.
        server.on("GET", "/product/{productId}/service/{serviceId}/scenario/{scenarioId}/indicator/{indicatorId}", (request, s) -> {
            Map<String, Object> indicator = find(s, "obs-indicators", request.params.get("indicatorId"));
            if (indicator == null || !indicator.get("scenario").equals(request.params.get("scenarioId"))) {
                return new StubServer.Response(404, "{\"message\":\"not found\"}");
            }
            String hoursParam = request.query.get("hours");
            int hours = hoursParam == null ? 24 : Integer.parseInt(hoursParam);
            List<Object> values = new ArrayList<>();
            double min = (double) indicator.get("objective");
            double max = min;
            for (Map<String, Object> value : values(s, indicator.get("id"), hours)) {
                double v = (double) value.get("value");
                min = Math.min(min, v);
                max = Math.max(max, v);
                values.add(map("id", value.get("id"), "value", v, "date", value.get("date"),
                        "color", color(v >= (double) indicator.get("objective") ? GOOD : BAD)));
            }
            double latest = latest(s, indicator.get("id"));
            Map<String, Object> chart = map("title", indicator.get("title") + " за " + hours + " ч",
                    "scrubTitle", "{value}" + indicator.get("unit") + " в {date}", "horizontalLineValue", indicator.get("objective"),
                    "yAxisStartValue", Math.floor(min), "yAxisEndValue", Math.ceil(max),
                    "xAxisLabels", List.of("-" + hours + " ч", "сейчас"), "yAxisLabels", List.of(format(Math.floor(min)), format(Math.ceil(max))),
                    "points", values);
            return StubServer.Response.ok(HomeEndpoints.json(map("id", indicator.get("id"), "title", indicator.get("title"),
                    "subtitle", "Цель " + format((double) indicator.get("objective")) + indicator.get("unit"),
                    "details", List.of(map("id", "latest", "name", "Сейчас", "stringValue", format(latest) + indicator.get("unit")),
                            map("id", "objective", "name", "Цель", "stringValue", format((double) indicator.get("objective")) + indicator.get("unit"))),
                    "sliChart", chart)));
        });
    }

    private static void seed(StubServer s) {
        product(s, "mail", "Корпоративная почта", "Почта и календарь");
        product(s, "portal", "Портал сотрудника", "Новости, заявки и справочник");
        product(s, "vpn", "Удалённый доступ", "VPN и виртуальные рабочие места");
        service(s, "mail-delivery", "mail", "Доставка писем");
        service(s, "portal-web", "portal", "Веб-портал");
        service(s, "vpn-gateway", "vpn", "Шлюз VPN");
        scenario(s, "mail-send", "mail-delivery", "Отправка письма");
        scenario(s, "portal-open", "portal-web", "Открытие главной");
        scenario(s, "vpn-connect", "vpn-gateway", "Подключение");
        // Hourly values for the last day: mail dips below its objective three hours ago, VPN is below now.
        indicator(s, "mail-availability", "mail-send", "Доступность", "%", 99.5, new double[]{99.9, 99.8, 99.9, 98.7, 99.95, 99.9});
        indicator(s, "mail-latency-ok", "mail-send", "Быстрые ответы", "%", 95.0, new double[]{97.0, 96.5, 97.2, 96.8, 97.5, 97.1});
        indicator(s, "portal-availability", "portal-open", "Доступность", "%", 99.0, new double[]{99.7, 99.6, 99.8, 99.9, 99.7, 99.8});
        indicator(s, "vpn-availability", "vpn-connect", "Доступность", "%", 99.0, new double[]{99.5, 99.2, 98.9, 98.1, 97.6, 97.9});
    }

    private static void product(StubServer s, String id, String title, String subtitle) {
        s.collection("obs-products").add(map("id", id, "title", title, "subtitle", subtitle));
    }

    private static void service(StubServer s, String id, String product, String title) {
        s.collection("obs-services").add(map("id", id, "product", product, "title", title));
    }

    private static void scenario(StubServer s, String id, String service, String title) {
        s.collection("obs-scenarios").add(map("id", id, "service", service, "title", title));
    }

    /** The indicator and one value an hour for the last 24 hours, the pattern repeated, the newest last. */
    private static void indicator(StubServer s, String id, String scenario, String title, String unit, double objective, double[] pattern) {
        s.collection("obs-indicators").add(map("id", id, "scenario", scenario, "title", title, "unit", unit, "objective", objective));
        Instant now = Instant.now().truncatedTo(ChronoUnit.HOURS);
        for (int hour = 23; hour >= 0; hour--) {
            s.collection("obs-values").add(map("id", id + "-" + hour, "indicator", id, "value", pattern[(23 - hour) % pattern.length],
                    "time", now.minus(hour, ChronoUnit.HOURS)));
        }
    }

    private static List<Map<String, Object>> indicators(StubServer s, Object scenario) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> indicator : s.collection("obs-indicators")) if (indicator.get("scenario").equals(scenario)) found.add(indicator);
        return found;
    }

    /**
     * The indicator's values of the last `hours` hours, counted from the hour's start as the values are kept (so the
     * last day's 24 stay while the hour turns), oldest first, each with its time as ISO text.
     */
    private static List<Map<String, Object>> values(StubServer s, Object indicator, int hours) {
        Instant since = Instant.now().truncatedTo(ChronoUnit.HOURS).minus(hours, ChronoUnit.HOURS);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> value : s.collection("obs-values")) {
            Instant time = (Instant) value.get("time");
            if (!value.get("indicator").equals(indicator) || time.isBefore(since)) continue;
            Map<String, Object> item = new LinkedHashMap<>(value);
            item.put("date", DateTimeFormatter.ISO_INSTANT.format(time.atOffset(ZoneOffset.UTC)));
            found.add(item);
        }
        found.sort((a, b) -> ((Instant) a.get("time")).compareTo((Instant) b.get("time")));
        return found;
    }

    private static double latest(StubServer s, Object indicator) {
        List<Map<String, Object>> values = values(s, indicator, 24 * 365);
        return values.isEmpty() ? 0 : (double) values.get(values.size() - 1).get("value");
    }

    /** A service's points: the lowest latest value of its indicators, hour by hour. */
    private static List<Object> points(StubServer s, Object service, int hours) {
        List<Object> points = new ArrayList<>();
        for (Map<String, Object> scenario : s.collection("obs-scenarios")) {
            if (!scenario.get("service").equals(service)) continue;
            List<Map<String, Object>> indicators = indicators(s, scenario.get("id"));
            if (indicators.isEmpty()) continue;
            for (Map<String, Object> value : values(s, indicators.get(0).get("id"), hours)) {
                points.add(map("id", value.get("id"), "value", value.get("value"), "date", value.get("date")));
            }
            break;
        }
        return points;
    }

    /** A product is healthy while each of its indicators' latest value meets its objective. */
    private static boolean healthy(StubServer s, Object product) {
        for (Map<String, Object> service : s.collection("obs-services")) {
            if (service.get("product").equals(product) && !serviceHealthy(s, service)) return false;
        }
        return true;
    }

    private static boolean serviceHealthy(StubServer s, Map<String, Object> service) {
        for (Map<String, Object> scenario : s.collection("obs-scenarios")) {
            if (!scenario.get("service").equals(service.get("id"))) continue;
            for (Map<String, Object> indicator : indicators(s, scenario.get("id"))) {
                if (latest(s, indicator.get("id")) < (double) indicator.get("objective")) return false;
            }
        }
        return true;
    }

    private static Map<String, Object> state(StubServer s, Map<String, Object> service, Object label) {
        boolean good = serviceHealthy(s, service);
        return map("id", service.get("id"), "label", label, "value", good ? "Норма" : "Деградация", "color", color(good ? GOOD : BAD));
    }

    private static Map<String, Object> find(StubServer s, String collection, String id) {
        for (Map<String, Object> item : s.collection(collection)) if (item.get("id").equals(id)) return item;
        return null;
    }

    private static boolean matches(String query, Map<String, Object> product) {
        if (query == null || query.isBlank()) return true;
        String q = query.trim().toLowerCase(Locale.ROOT);
        return product.get("title").toString().toLowerCase(Locale.ROOT).contains(q)
                || product.get("subtitle").toString().toLowerCase(Locale.ROOT).contains(q);
    }

    static Map<String, Object> color(String hex) {
        return map("light", hex, "dark", hex);
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static int number(String body, String name, int fallback) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
