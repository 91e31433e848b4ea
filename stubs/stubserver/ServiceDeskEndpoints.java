// Stand-in server's service desk endpoints: the catalog (sections, their categories, services and
// blueprints), the popular services, the search over them, the configuration and the user's applications. Each answers
// from the collections it keeps: looked up, filtered, searched and paged for real.
// Links point at the service desk host that the app's link handler maps to its screens.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ServiceDeskEndpoints {
    private ServiceDeskEndpoints() {}

    private static final String HOST = "https://requests.corp.example";

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/service-desk/catalog/section", (request, s) ->
                StubServer.Response.ok(HomeEndpoints.json(s.collection("sd-sections"))));
        server.on("GET", "/service-desk/catalog/section/{id}", (request, s) -> {
            Map<String, Object> section = find(s.collection("sd-sections"), "id", request.params.get("id"));
            if (section == null) return notFound();
            List<Object> categories = new ArrayList<>();
            for (Map<String, Object> category : where(s.collection("sd-categories"), "sectionId", section.get("id"))) {
                Map<String, Object> item = map("id", category.get("id"), "name", category.get("name"),
                        "tapUrl", category.get("tapUrl"));
                item.put("blueprints", where(s.collection("sd-blueprints"), "categoryId", category.get("id")));
                categories.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>(section);
            answer.put("categories", categories);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/service-desk/section/{id}", (request, s) -> {
            Map<String, Object> section = find(s.collection("sd-sections"), "id", request.params.get("id"));
            if (section == null) return notFound();
            // A section's groups are its categories, each with its services.
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> category : where(s.collection("sd-categories"), "sectionId", section.get("id"))) {
                groups.add(map("id", category.get("id"), "name", category.get("name"),
                        "services", where(s.collection("sd-services"), "categoryId", category.get("id"))));
            }
            Map<String, Object> answer = new LinkedHashMap<>(section);
            answer.remove("propertySize");
            answer.put("groups", groups);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/service-desk/category/{id}", (request, s) -> {
            Map<String, Object> category = find(s.collection("sd-categories"), "id", request.params.get("id"));
            String sectionId = request.query.get("sectionId");
            // A blank section (a category opened by its own route) is any section.
            if (category == null || (sectionId != null && !sectionId.isEmpty() && !sectionId.equals(category.get("sectionId")))) return notFound();
            Map<String, Object> answer = map("id", category.get("id"), "name", category.get("name"),
                    "sectionId", category.get("sectionId"));
            answer.put("blueprints", withFavourite(s, where(s.collection("sd-blueprints"), "categoryId", category.get("id"))));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/service-desk/service/{id}", (request, s) -> {
            Map<String, Object> service = find(s.collection("sd-services"), "id", request.params.get("id"));
            if (service == null) return notFound();
            Map<String, Object> answer = new LinkedHashMap<>(service);
            answer.put("blueprints", withFavourite(s, where(s.collection("sd-blueprints"), "serviceId", service.get("id"))));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/service-desk/popular", (request, s) -> {
            // The services most applied for (their applications counted), most first; five at most.
            List<Map<String, Object>> services = new ArrayList<>(s.collection("sd-services"));
            List<Map<String, Object>> applications = s.collection("sd-applications");
            services.sort((a, b) -> Integer.compare(count(applications, b.get("id")), count(applications, a.get("id"))));
            List<Object> popular = new ArrayList<>();
            for (Map<String, Object> service : services.subList(0, Math.min(5, services.size()))) {
                Map<String, Object> category = find(s.collection("sd-categories"), "id", (String) service.get("categoryId"));
                popular.add(map("id", service.get("id"), "name", service.get("name"),
                        "subtitle", category == null ? null : category.get("name"), "tapUrl", service.get("tapUrl")));
            }
            return StubServer.Response.ok(HomeEndpoints.json(popular));
        });
        server.on("GET", "/service-desk/search", (request, s) -> {
            String query = request.query.getOrDefault("search", "");
            List<Object> groups = new ArrayList<>();
            addGroup(groups, "Услуги", s.collection("sd-services"), query);
            addGroup(groups, "Категории", s.collection("sd-categories"), query);
            addGroup(groups, "Разделы", s.collection("sd-sections"), query);
            return StubServer.Response.ok(HomeEndpoints.json(groups));
        });
        server.on("POST", "/service-desk/application", (request, s) -> {
            // Filtered by the name holding searchQuery and by status (group), then paged.
            String query = field(request.body, "searchQuery");
            String group = field(request.body, "group");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> application : s.collection("sd-applications")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> status = (Map<String, Object>) application.get("status");
                if (group != null && !group.equals(status.get("statusId")) && !group.equals(status.get("name"))) continue;
                if (matches(query, application.get("name"))) found.add(application);
            }
            int offset = Math.max(0, number(request.body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(request.body, "limit", found.size())));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // The user's favourite templates: their ids (read and replaced whole) and the templates themselves.
        server.on("GET", "/favorite", (request, s) -> StubServer.Response.ok(HomeEndpoints.json(favourites(s))));
        server.on("POST", "/favorite/update", (request, s) -> {
            List<Map<String, Object>> kept = s.collection("sd-favourites");
            kept.clear();
            Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(request.body == null ? "" : request.body);
            while (m.find()) if (!favourites(s).contains(m.group(1))) kept.add(map("id", m.group(1)));
            return StubServer.Response.ok(HomeEndpoints.json(favourites(s)));
        });
        server.on("GET", "/service-desk/blueprint/favourite", (request, s) -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : favourites(s)) {
                Map<String, Object> blueprint = find(s.collection("sd-blueprints"), "id", id);
                if (blueprint != null) found.add(blueprint);
            }
            return StubServer.Response.ok(HomeEndpoints.json(withFavourite(s, found)));
        });
        server.on("GET", "/service-desk/blueprint/{id}", (request, s) -> {
            Map<String, Object> blueprint = find(s.collection("sd-blueprints"), "id", request.params.get("id"));
            if (blueprint == null) return notFound();
            return StubServer.Response.ok(HomeEndpoints.json(withFavourite(s, List.of(blueprint)).get(0)));
        });
        // A service's form (its id, or a template's, whose name fills the topic in) and what is sent to it: a new
        // application of the service, kept with the others.
        server.on("GET", "/service-desk/service/{id}/form", (request, s) -> {
            String id = request.params.get("id");
            Map<String, Object> blueprint = find(s.collection("sd-blueprints"), "id", id);
            Map<String, Object> service = find(s.collection("sd-services"), "id",
                    blueprint == null ? id : (String) blueprint.get("serviceId"));
            if (service == null) return notFound();
            List<Object> items = new ArrayList<>();
            items.add(map("label", map("id", "service", "title", "Услуга", "text", service.get("name"))));
            items.add(map("input", map("id", "topic", "title", "Тема", "placeholder", "Кратко о заявке", "required", true,
                    "defaultValue", blueprint == null ? null : blueprint.get("name"))));
            items.add(map("input", map("id", "comment", "title", "Комментарий", "placeholder", "Необязательно",
                    "required", false, "multiline", true)));
            items.add(map("button", map("id", "send", "buttonText", "Отправить", "buttonType", "submit")));
            return StubServer.Response.ok(HomeEndpoints.json(map("title", "Новая заявка", "items", items,
                    "submitUrl", "/service-desk/service/" + service.get("id") + "/form/submit")));
        });
        server.on("POST", "/service-desk/service/{id}/form/submit", (request, s) -> {
            Map<String, Object> service = find(s.collection("sd-services"), "id", request.params.get("id"));
            if (service == null) return notFound();
            Map<String, String> values = FormEndpoints.parts(request);
            String topic = values.getOrDefault("topic", "").trim();
            if (topic.isEmpty()) {
                return new StubServer.Response(400, HomeEndpoints.json(map("title", "Заявка не создана",
                        "description", "Заполните поле «Тема»")));
            }
            String id;
            synchronized (s.collection("sd-applications")) {
                id = "a" + (s.collection("sd-applications").size() + 1);
                application(s, id, topic, (String) service.get("id"), "new", "Новая", java.time.Instant.now().toString());
                String comment = values.getOrDefault("comment", "").trim();
                if (!comment.isEmpty()) find(s.collection("sd-applications"), "id", id).put("startDescription", comment);
            }
            return StubServer.Response.ok(HomeEndpoints.json(map("afterSubmitMessage", "Заявка создана. Номер заявки: " + id + ".",
                    "afterSubmitStyle", "success")));
        });
        // A task's reply form, and the reply sent through it, which joins the task's worklog as the applicant's entry.
        server.on("GET", "/service-desk/application/{id}/task/{task}/reply", (request, s) -> {
            if (task(s, request.params.get("id"), request.params.get("task")) == null) return notFound();
            String path = "/service-desk/application/" + request.params.get("id") + "/task/" + request.params.get("task") + "/reply";
            List<Object> items = List.of(
                    map("input", map("id", "text", "title", "Ответ", "placeholder", "Ваш ответ", "required", true, "multiline", true)),
                    map("button", map("id", "send", "buttonText", "Отправить", "buttonType", "submit")));
            return StubServer.Response.ok(HomeEndpoints.json(map("title", "Ответ", "items", items, "submitUrl", path + "/submit")));
        });
        server.on("POST", "/service-desk/application/{id}/task/{task}/reply/submit", (request, s) -> {
            Map<String, Object> task = task(s, request.params.get("id"), request.params.get("task"));
            if (task == null) return notFound();
            String text = FormEndpoints.parts(request).getOrDefault("text", "").trim();
            if (text.isEmpty()) {
                return new StubServer.Response(400, HomeEndpoints.json(map("title", "Ответ не отправлен",
                        "description", "Заполните поле «Ответ»")));
            }
            @SuppressWarnings("unchecked")
            List<Object> worklog = (List<Object>) task.get("worklog");
            synchronized (worklog) {
                worklog.add(map("Id", task.get("id") + "-w" + (worklog.size() + 1), "Direction", "Rtl", "AuthorName", "Анна Смирнова",
                        "Description", text, "TimeCreated", java.time.Instant.now().toString()));
            }
            return StubServer.Response.ok(HomeEndpoints.json(map("afterSubmitMessage", "Ответ отправлен.", "afterSubmitStyle", "success")));
        });
        // An application with its details: status, attributes, approvers and tasks with their worklogs.
        server.on("GET", "/service-desk/application/{id}", (request, s) -> {
            Map<String, Object> application = find(s.collection("sd-applications"), "id", request.params.get("id"));
            if (application == null) return notFound();
            return StubServer.Response.ok(HomeEndpoints.json(application));
        });
        // The support's contacts and the templates that report an error or give feedback.
        server.on("GET", "/service-desk/support-info", (request, s) ->
                StubServer.Response.ok(HomeEndpoints.json(s.collection("sd-support").get(0))));
        server.on("GET", "/service-desk/configuration", (request, s) -> {
            // The blueprint links, and the applications list's tabs: the statuses of the applications kept.
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> application : s.collection("sd-applications")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> status = (Map<String, Object>) application.get("status");
                if (!groups.contains(status.get("name"))) groups.add(status.get("name"));
            }
            Map<String, Object> answer = map("blueprintUrlTemplate", HOST + "/blueprints/{id}",
                    "blueprintShareUrlTemplate", HOST + "/blueprints/{id}", "groups", groups,
                    "filters", map("filters", map()));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/service-desk/carousel", (request, s) -> {
            // Active applications: those not closed.
            int active = 0;
            for (Map<String, Object> application : s.collection("sd-applications")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> status = (Map<String, Object>) application.get("status");
                if (!"closed".equals(status.get("statusId"))) active++;
            }
            return StubServer.Response.ok(HomeEndpoints.json(map("active", active)));
        });
    }

    private static void seed(StubServer s) {
        s.collection("sd-support").add(map("supportEmail", "support@corp.example", "supportPhoneNumber", "+7 495 000-00-00",
                "supportMobilePhoneNumber", "+7 900 000-00-00", "reportErrorBrief", HOST + "/blueprints/bp-mail",
                "feedbackBrief", HOST + "/blueprints/bp-vpn"));
        section(s, "it", "ИТ и доступы", "Large");
        section(s, "hr", "Кадры", "Small");
        section(s, "office", "Офис", "Small");
        category(s, "access", "it", "Доступы");
        category(s, "hardware", "it", "Оборудование");
        category(s, "documents", "hr", "Справки");
        category(s, "places", "office", "Рабочие места");
        service(s, "vpn", "access", "it", "Доступ к VPN");
        service(s, "mail", "access", "it", "Почтовый ящик");
        service(s, "laptop", "hardware", "it", "Выдача ноутбука");
        service(s, "income", "documents", "hr", "Справка о доходах");
        service(s, "employment", "documents", "hr", "Справка с места работы");
        service(s, "desk", "places", "office", "Бронирование рабочего места");
        application(s, "a1", "Доступ к VPN", "vpn", "work", "В работе", "2026-12-01T09:00:00Z");
        application(s, "a2", "Справка о доходах", "income", "work", "В работе", "2026-12-03T09:00:00Z");
        application(s, "a3", "Доступ к VPN для подрядчика", "vpn", "closed", "Закрыта", "2026-11-20T09:00:00Z");
        application(s, "a4", "Выдача ноутбука", "laptop", "new", "Новая", "2026-12-10T09:00:00Z");
        // The laptop is also delivered: a second task of its execution, with an empty worklog.
        @SuppressWarnings("unchecked")
        List<Object> tasks = (List<Object>) find(s.collection("sd-applications"), "id", "a4").get("executionTasks");
        tasks.add(map("id", "a4-t2", "name", "Доставка: Выдача ноутбука", "status", map("description", "Новая"), "worklog", new ArrayList<>()));
    }

    private static void section(StubServer s, String id, String name, String size) {
        s.collection("sd-sections").add(map("id", id, "name", name, "tapUrl", HOST + "/catalog?sectionId=" + id,
                "propertySize", size));
    }

    private static void category(StubServer s, String id, String sectionId, String name) {
        s.collection("sd-categories").add(map("id", id, "sectionId", sectionId, "name", name,
                "tapUrl", HOST + "/catalog?sectionId=" + sectionId + "&categoryId=" + id));
    }

    private static void service(StubServer s, String id, String categoryId, String sectionId, String name) {
        s.collection("sd-services").add(map("id", id, "name", name, "sectionId", sectionId, "categoryId", categoryId,
                "tapUrl", HOST + "/services/" + id));
        s.collection("sd-blueprints").add(map("id", "bp-" + id, "name", name, "serviceId", id, "categoryId", categoryId,
                "tapUrl", HOST + "/blueprints/bp-" + id));
    }

    private static void application(StubServer s, String id, String name, String serviceId, String statusId,
                                    String statusName, String created) {
        Map<String, Object> application = map("id", id, "name", name, "serviceId", serviceId,
                "status", map("statusId", statusId, "name", statusName), "created", created);
        // Its details: the link to share, who asked and for what, the approver and the execution's task.
        application.put("shareLink", HOST + "/applications/details/" + id);
        application.put("shortDescription", "Заявка на услугу «" + name + "»");
        application.put("startDescription", "Прошу выполнить: " + name + ".");
        application.put("statusDescription", statusName);
        application.put("attributes", List.of(map("name", "Заявитель", "stringValue", "Анна Смирнова"),
                map("name", "Приоритет", "badge", map("label", "Обычный"))));
        application.put("actions", List.of(map("linkText", "Все заявки", "url", HOST + "/applications")));
        application.put("descriptionAttributes", List.of(map("name", "Услуга", "stringValue", name)));
        application.put("subscribers", List.of(map("login", "u1")));
        application.put("approvement", new ArrayList<>(List.of(map("state", map("description", "Согласовано"),
                "login", "u2", "name", "Иван Петров", "approvementComments", List.of(map("title", "Иван Петров", "text", "Согласую"))))));
        List<Object> worklog = new ArrayList<>(List.of(map("Id", id + "-w1", "Direction", "Ltr", "AuthorName", "Служба поддержки",
                "Title", "Заявка принята", "Description", "Заявка принята в работу", "TimeCreated", created)));
        application.put("executionTasks", new ArrayList<>(List.of(map("id", id + "-t1", "name", "Исполнение: " + name,
                "status", map("description", statusName), "replyButtonText", "Ответить",
                "replyFormUrl", "/service-desk/application/" + id + "/task/" + id + "-t1/reply", "worklog", worklog))));
        s.collection("sd-applications").add(application);
    }

    /** The application's task of that id, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> task(StubServer s, String applicationId, String taskId) {
        Map<String, Object> application = find(s.collection("sd-applications"), "id", applicationId);
        if (application == null) return null;
        for (Object task : (List<Object>) application.get("executionTasks")) {
            if (taskId.equals(((Map<String, Object>) task).get("id"))) return (Map<String, Object>) task;
        }
        return null;
    }

    /** The ids of the user's favourite templates, in the order they were added. */
    private static List<String> favourites(StubServer s) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> item : s.collection("sd-favourites")) ids.add((String) item.get("id"));
        return ids;
    }

    /** Copies of the templates, each with its favourite flag. */
    private static List<Map<String, Object>> withFavourite(StubServer s, List<Map<String, Object>> blueprints) {
        List<String> ids = favourites(s);
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> blueprint : blueprints) {
            Map<String, Object> copy = new LinkedHashMap<>(blueprint);
            copy.put("favourite", ids.contains(blueprint.get("id")));
            copies.add(copy);
        }
        return copies;
    }

    /** A group of the entries whose name holds the query; none when nothing matches. */
    private static void addGroup(List<Object> groups, String name, List<Map<String, Object>> items, String query) {
        if (query == null || query.isBlank()) return;
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (matches(query, item.get("name"))) {
                results.add(map("id", item.get("id"), "name", item.get("name"), "tapUrl", item.get("tapUrl")));
            }
        }
        if (!results.isEmpty()) groups.add(map("name", name, "results", results));
    }

    private static int count(List<Map<String, Object>> applications, Object serviceId) {
        int n = 0;
        for (Map<String, Object> application : applications) if (serviceId.equals(application.get("serviceId"))) n++;
        return n;
    }

    private static boolean matches(String query, Object text) {
        if (query == null || query.isBlank()) return true;
        return text != null && text.toString().toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> items, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) if (value != null && value.equals(item.get(key))) found.add(item);
        return found;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        for (Map<String, Object> item : items) if (item.get(key).equals(value)) return item;
        return null;
    }

    private static StubServer.Response notFound() {
        return new StubServer.Response(404, "{\"message\":\"not found\"}");
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static String field(String body, String name) {
        return body == null || body.isBlank() ? null : AuthEndpoints.field(body, name);
    }

    private static int number(String body, String name, int fallback) {
        if (body == null) return fallback;
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }
}
