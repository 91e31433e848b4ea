// Stand-in server's directory endpoints (the app's ContactRepository and searchable user lists): teams, subordinates,
// birthdays, absence calendars, departments and user search. It keeps the users as the app reads them ("users") and, apart, who
// manages whom, who is in which team and whose birthday falls on which day ("user-links"), and answers from those.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class UserEndpoints {
    private UserEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/users/team", (request, s) -> {
            Map<String, Object> link = link(s, request.query.get("login"));
            if (link == null) return new StubServer.Response(204, null);
            Map<String, Object> team = new LinkedHashMap<>();
            team.put("name", link.get("team"));
            team.put("members", members(s, "team", link.get("team")));
            return StubServer.Response.ok(HomeEndpoints.json(team));
        });
        server.on("GET", "/users/subordinates", (request, s) -> {
            String search = request.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (Object user : members(s, "manager", request.query.get("login"))) {
                Map<?, ?> u = (Map<?, ?>) user;
                String text = (u.get("fullName") + " " + u.get("login") + " " + u.get("job")).toLowerCase(Locale.ROOT);
                if (search.isEmpty() || text.contains(search)) found.add(user);
            }
            int offset = Math.max(0, number(request.query.get("offset"), 0));
            int end = Math.min(found.size(), offset + Math.max(0, number(request.query.get("limit"), found.size())));
            return StubServer.Response.ok(HomeEndpoints.json(offset >= end ? List.of() : found.subList(offset, end)));
        });
        // A searchable user list (the app's UsersSearchableViewModel posts its FormSearchableRequest
        // to the fetchUrl it was given): the users whose name, login or job hold searchQuery, or
        // whose team is the group, from offset, at most limit of them.
        server.on("POST", "/users/search", (request, s) -> {
            String body = request.body == null ? "" : request.body;
            String query = AuthEndpoints.field(body, "searchQuery");
            String search = query == null ? "" : query.toLowerCase(Locale.ROOT);
            String group = AuthEndpoints.field(body, "group");
            if (group == null) group = request.query.get("group");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> u : snapshot(s.collection("users"))) {
                String text = (u.get("fullName") + " " + u.get("login") + " " + u.get("job")).toLowerCase(Locale.ROOT);
                Map<String, Object> link = link(s, (String) u.get("login"));
                boolean inGroup = group == null || (link != null && group.equals(link.get("team")));
                if (inGroup && (search.isEmpty() || text.contains(search))) found.add(u);
            }
            int offset = Math.max(0, searchNumber(body, "offset", 0));
            int end = Math.min(found.size(), offset + Math.max(0, searchNumber(body, "limit", found.size())));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            answer.put("emptyScreen", Map.of("title", "Никого не нашлось"));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // A user's card: the user (its id is its login), the manager and the department.
        server.on("GET", "/users/complex", (request, s) -> {
            Map<String, Object> user = user(s, request.query.get("login"));
            if (user == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            Map<String, Object> link = link(s, (String) user.get("login"));
            Map<String, Object> card = new LinkedHashMap<>();
            Map<String, Object> cardUser = withId(user);
            // The card's user carries the next birthday and the absence that is under way or next to come.
            LocalDate birthday = LocalDate.parse(LocalDate.now().getYear() + "-" + link.get("birthday"));
            if (birthday.isBefore(LocalDate.now())) birthday = birthday.plusYears(1);
            cardUser.put("nextBirthday", birthday + "T00:00:00Z");
            Map<String, Object> absence = nextAbsence(s, (String) user.get("login"));
            if (absence != null) cardUser.put("absence", absence);
            card.put("user", cardUser);
            Map<String, Object> manager = user(s, (String) link.get("manager"));
            if (manager != null) card.put("manager", withId(manager));
            Map<String, Object> department = department(s, (String) link.get("department"));
            if (department != null) card.put("department", department);
            return StubServer.Response.ok(HomeEndpoints.json(card));
        });
        // The users of the given logins (the app's favourites), in the order asked, unknown logins left out.
        server.on("GET", "/users", (request, s) -> {
            List<Object> found = new ArrayList<>();
            for (String login : request.queryValues.getOrDefault("logins", List.of())) {
                Map<String, Object> user = user(s, login);
                if (user != null) found.add(user);
            }
            return StubServer.Response.ok(HomeEndpoints.json(found));
        });
        // A department (the app's DepartmentViewModel): the department, its path (the root first, itself last), its child
        // departments with their counts, its people and their manager (the one whose own manager is not among them),
        // the address that searches all its people and the link that shares it.
        server.on("GET", "/departments", (request, s) -> {
            Map<String, Object> department = department(s, request.query.get("id"));
            if (department == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            List<Object> parents = new ArrayList<>(List.of(department));
            for (Map<String, Object> p = department(s, (String) department.get("parentId")); p != null; p = department(s, (String) p.get("parentId"))) {
                parents.add(0, p);
            }
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> d : snapshot(s.collection("departments"))) {
                if (!department.get("id").equals(d.get("parentId"))) continue;
                Map<String, Object> child = new LinkedHashMap<>(d);
                child.put("employeesCount", members(s, "department", d.get("id")).size());
                children.add(child);
            }
            List<Object> employees = members(s, "department", department.get("id"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("department", department);
            answer.put("parents", parents);
            answer.put("children", children);
            answer.put("employees", employees);
            for (Object e : employees) {
                Map<String, Object> link = link(s, (String) ((Map<?, ?>) e).get("login"));
                if (!employees.contains(user(s, (String) link.get("manager")))) { answer.put("manager", e); break; }
            }
            String team = employees.isEmpty() ? null : (String) link(s, (String) ((Map<?, ?>) employees.get(0)).get("login")).get("team");
            if (team != null) answer.put("employeesFetchUrl", "/users/search?group=" + java.net.URLEncoder.encode(team, java.nio.charset.StandardCharsets.UTF_8));
            answer.put("shareUrl", department.get("tapUrl"));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        server.on("GET", "/birthdays", (request, s) -> {
            List<Object> logins = new ArrayList<>();
            for (Object user : members(s, "birthday", today())) logins.add(((Map<?, ?>) user).get("login"));
            return StubServer.Response.ok(HomeEndpoints.json(logins));
        });
        server.on("GET", "/birthdays/complex", (request, s) -> {
            List<Object> users = members(s, "birthday", today());
            List<Object> groups = new ArrayList<>();
            if (!users.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", today());
                group.put("title", "Сегодня");
                group.put("users", users);
                groups.add(group);
            }
            return StubServer.Response.ok(HomeEndpoints.json(groups));
        });
        server.on("GET", "/users/absence-calendar", (request, s) -> {
            Map<String, Object> user = user(s, request.query.get("login"));
            if (user == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            return StubServer.Response.ok(calendar(s, List.of(user), request.query.get("year"), (String) user.get("fullName")));
        });
        server.on("GET", "/users/team/absence-calendar", (request, s) -> {
            Map<String, Object> link = link(s, request.query.get("login"));
            if (link == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            return StubServer.Response.ok(calendar(s, members(s, "team", link.get("team")), request.query.get("year"), (String) link.get("team")));
        });
        server.on("GET", "/users/team/{id}/absence-calendar", (request, s) -> {
            String team = request.params.get("id");
            return StubServer.Response.ok(calendar(s, members(s, "team", team), request.query.get("year"), team));
        });
    }

    private static void seed(StubServer s) {
        addUser(s, AuthEndpoints.LOGIN, "Сотрудник Демо", "Инженер", null, "Поддержка", "01-15", "d1");
        addUser(s, "u1", "Анна Смирнова", "Руководитель отдела поддержки", null, "Поддержка", "03-08", "d1");
        addUser(s, "u2", "Иван Петров", "Инженер инфраструктуры", AuthEndpoints.LOGIN, "Инфраструктура", today(), "d2");
        addUser(s, "u3", "Мария Козлова", "Аналитик", AuthEndpoints.LOGIN, "Поддержка", "11-30", "d1");
        String year = String.valueOf(LocalDate.now().getYear());
        addAbsence(s, "u1", year, "Отпуск", "07-06", "07-19");
        addAbsence(s, "u3", year, "Командировка", "03-10", "03-12");
        addAbsence(s, "u2", year, "Отгул", today(), today());
    }

    private static void addUser(StubServer s, String login, String fullName, String job, String manager, String team, String birthday,
                                String department) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("login", login);
        user.put("job", job);
        user.put("email", login + "@example.com");
        user.put("phone", String.format(Locale.ROOT, "+7 495 000-00-%02d", s.collection("users").size() + 1));
        user.put("fullName", fullName);
        s.collection("users").add(user);
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("login", login);
        link.put("manager", manager);
        link.put("team", team);
        link.put("birthday", birthday);
        link.put("department", department);
        s.collection("user-links").add(link);
    }

    private static int searchNumber(String body, String name, int fallback) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + java.util.regex.Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }

    private static void addAbsence(StubServer s, String login, String year, String description, String from, String to) {
        Map<String, Object> absence = new LinkedHashMap<>();
        absence.put("from", year + "-" + from + "T00:00:00Z");
        absence.put("to", year + "-" + to + "T00:00:00Z");
        absence.put("login", login);
        absence.put("year", year);
        absence.put("description", description);
        s.collection("absences").add(absence);
    }

    /** The calendar of [users] for [year]: one item per user, with that user's absences of the year. */
    private static String calendar(StubServer s, List<Object> users, String year, String subheader) {
        List<Object> items = new ArrayList<>();
        for (Object user : users) {
            String login = (String) ((Map<?, ?>) user).get("login");
            List<Object> absences = new ArrayList<>();
            for (Map<String, Object> absence : snapshot(s.collection("absences"))) {
                if (login.equals(absence.get("login")) && String.valueOf(absence.get("year")).equals(year)) {
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("from", absence.get("from"));
                    a.put("to", absence.get("to"));
                    a.put("description", absence.get("description"));
                    absences.add(a);
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", login);
            item.put("login", login);
            item.put("userAbsences", absences);
            items.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("holidays", List.of());
        answer.put("absences", items);
        answer.put("subheader", subheader);
        return HomeEndpoints.json(answer);
    }

    /** The users whose link has [key] equal to [value], as the app reads them. */
    private static List<Object> members(StubServer s, String key, Object value) {
        List<Object> found = new ArrayList<>();
        if (value == null) return found;
        for (Map<String, Object> link : snapshot(s.collection("user-links"))) {
            if (value.equals(link.get(key))) {
                Map<String, Object> user = user(s, (String) link.get("login"));
                if (user != null) found.add(user);
            }
        }
        return found;
    }

    private static Map<String, Object> user(StubServer s, String login) {
        for (Map<String, Object> user : snapshot(s.collection("users"))) if (user.get("login").equals(login)) return user;
        return null;
    }

    private static Map<String, Object> department(StubServer s, String id) {
        for (Map<String, Object> d : snapshot(s.collection("departments"))) if (d.get("id").equals(id)) return d;
        return null;
    }

    /** The user's absence that has not ended yet and begins first, with its badge; active while today lies in it. */
    private static Map<String, Object> nextAbsence(StubServer s, String login) {
        String now = LocalDate.now() + "T00:00:00Z";
        Map<String, Object> next = null;
        for (Map<String, Object> a : snapshot(s.collection("absences"))) {
            if (!login.equals(a.get("login")) || ((String) a.get("to")).compareTo(now) < 0) continue;
            if (next == null || ((String) a.get("from")).compareTo((String) next.get("from")) < 0) next = a;
        }
        if (next == null) return null;
        Map<String, Object> absence = new LinkedHashMap<>();
        absence.put("from", next.get("from"));
        absence.put("to", next.get("to"));
        absence.put("description", next.get("description"));
        absence.put("badge", next.get("description"));
        absence.put("isActive", ((String) next.get("from")).compareTo(now) <= 0);
        return absence;
    }

    private static Map<String, Object> withId(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.put("id", user.get("login"));
        return copy;
    }

    private static Map<String, Object> link(StubServer s, String login) {
        for (Map<String, Object> link : snapshot(s.collection("user-links"))) if (link.get("login").equals(login)) return link;
        return null;
    }

    private static List<Map<String, Object>> snapshot(List<Map<String, Object>> items) {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    private static String today() {
        LocalDate now = LocalDate.now();
        return String.format(Locale.ROOT, "%02d-%02d", now.getMonthValue(), now.getDayOfMonth());
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
