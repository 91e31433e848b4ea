// Stand-in server's form endpoints (the app's FormViewModel and the user and department pickers): it keeps form
// descriptions ("forms"), answers a form's description, checks what is sent to a form (every required item filled)
// and keeps the sent values ("form-answers"), and searches its departments ("departments") for the pickers.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FormEndpoints {
    private FormEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/forms/{id}", (request, s) -> {
            Map<String, Object> form = form(s, request.params.get("id"));
            if (form == null) return new StubServer.Response(404, "{\"title\":\"Форма не найдена\"}");
            return StubServer.Response.ok(HomeEndpoints.json(form.get("description")));
        });
        // The app sends a form's values as multipart form data, one part per value, named by its item's id.
        server.on("POST", "/forms/{id}/submit", (request, s) -> {
            Map<String, Object> form = form(s, request.params.get("id"));
            if (form == null) return new StubServer.Response(404, "{\"title\":\"Форма не найдена\"}");
            Map<String, String> values = parts(request);
            for (Object item : (List<?>) ((Map<?, ?>) form.get("description")).get("items")) {
                for (Object kind : ((Map<?, ?>) item).values()) {
                    Map<?, ?> described = (Map<?, ?>) kind;
                    String value = values.get(String.valueOf(described.get("id")));
                    if (Boolean.TRUE.equals(described.get("required")) && (value == null || value.isBlank())) {
                        Map<String, Object> refusal = new LinkedHashMap<>();
                        refusal.put("title", "Форма не отправлена");
                        refusal.put("description", "Заполните поле «" + described.get("title") + "»");
                        return new StubServer.Response(400, HomeEndpoints.json(refusal));
                    }
                }
            }
            List<Map<String, Object>> answers = s.collection("form-answers");
            Map<String, Object> answer = new LinkedHashMap<>(values);
            answer.put("form", request.params.get("id"));
            int number;
            synchronized (answers) {
                answers.add(answer);
                number = answers.size();
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("afterSubmitMessage", form.get("done") + " Номер заявки: " + number + ".");
            response.put("afterSubmitStyle", "success");
            return StubServer.Response.ok(HomeEndpoints.json(response));
        });
        // A searchable department list (the app's DepartmentsSearchableViewModel posts its FormSearchableRequest to
        // the fetchUrl it was given): the departments whose name holds searchQuery, from offset, at most limit.
        server.on("POST", "/departments/search", (request, s) -> {
            String body = request.body == null ? "" : request.body;
            String query = AuthEndpoints.field(body, "searchQuery");
            String search = query == null ? "" : query.toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> d : snapshot(s.collection("departments"))) {
                if (search.isEmpty() || String.valueOf(d.get("name")).toLowerCase(Locale.ROOT).contains(search)) found.add(d);
            }
            int offset = Math.max(0, number(body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(body, "limit", found.size())));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            answer.put("emptyScreen", Map.of("title", "Подразделений не нашлось"));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
    }

    private static void seed(StubServer s) {
        List<Object> items = new ArrayList<>();
        items.add(Map.of("label", Map.of("id", "intro", "title", "Отпуск", "text", "Заявление рассмотрит руководитель")));
        items.add(Map.of("input", item("id", "topic", "title", "Тема", "placeholder", "Кратко о заявке", "required", true)));
        items.add(Map.of("input", item("id", "comment", "title", "Комментарий", "placeholder", "Необязательно",
                "required", false, "multiline", true)));
        items.add(Map.of("dropdown", item("id", "kind", "title", "Вид отпуска", "required", true, "options", List.of(
                Map.of("id", "annual", "title", "Ежегодный"), Map.of("id", "unpaid", "title", "Без сохранения")))));
        items.add(Map.of("divider", Map.of("id", "line")));
        items.add(Map.of("radio", item("id", "place", "title", "Где вы будете", "options", List.of(
                Map.of("id", "city", "title", "В городе"), Map.of("id", "away", "title", "В отъезде")))));
        items.add(Map.of("counter", item("id", "days", "label", "Дней", "required", true, "value", 7, "minValue", 1, "maxValue", 28)));
        items.add(Map.of("datePicker", item("id", "from", "title", "Начало", "placeholder", "дд.мм.гггг", "required", false)));
        items.add(Map.of("datePicker", item("id", "period", "title", "Период", "placeholder", "дд.мм.гггг – дд.мм.гггг",
                "required", false, "isPeriod", true)));
        items.add(Map.of("timePicker", item("id", "at", "title", "Время выхода", "placeholder", "чч:мм", "required", false)));
        items.add(Map.of("button", item("id", "send", "buttonText", "Отправить", "buttonType", "submit")));
        Map<String, Object> description = new LinkedHashMap<>();
        description.put("title", "Заявка на отпуск");
        description.put("submitUrl", "/forms/vacation/submit");
        description.put("items", items);
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("id", "vacation");
        form.put("description", description);
        form.put("done", "Заявка на отпуск отправлена.");
        s.collection("forms").add(form);
        for (String[] d : new String[][] {{"d0", "Компания", null}, {"d1", "Отдел поддержки", "d0"}, {"d2", "Отдел инфраструктуры", "d0"}, {"d3", "Бухгалтерия", "d0"}}) {
            Map<String, Object> department = new LinkedHashMap<>();
            department.put("id", d[0]);
            department.put("name", d[1]);
            if (d[2] != null) department.put("parentId", d[2]);
            department.put("tapUrl", "https://intranet.example/departments/" + d[0]);
            s.collection("departments").add(department);
        }
    }

    private static Map<String, Object> item(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static Map<String, Object> form(StubServer s, String id) {
        for (Map<String, Object> form : snapshot(s.collection("forms"))) if (form.get("id").equals(id)) return form;
        return null;
    }

    /** The named parts of a multipart body, each part's text by its name. */
    static Map<String, String> parts(StubServer.Request request) {
        Map<String, String> values = new LinkedHashMap<>();
        List<String> types = request.headers.get("Content-Type");
        String type = types == null || types.isEmpty() ? "" : types.get(0);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!boundary.find() || request.body == null) return values;
        for (String part : request.body.split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = Pattern.compile("name=\"?([^\";\r\n]+)\"?").matcher(part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            values.put(name.group(1), value);
        }
        return values;
    }

    private static List<Map<String, Object>> snapshot(List<Map<String, Object>> items) {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    private static int number(String body, String name, int fallback) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }
}
