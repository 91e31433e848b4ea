// Stand-in server's duty endpoints: the duty configuration (the team groups), the team list (searched,
// filtered by group and paged from the teams it keeps) and a team's schedule. Models: duty/*.kt.
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DutyEndpoints {
    private DutyEndpoints() {}

    static void install(StubServer server) {
        seed(server);
        // DutyConfiguration: {"groups":[{id,title,subtitle}]}
        server.on("GET", "/duty/configuration", (request, s) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("groups", new ArrayList<>(s.collection("duty-groups")));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // DutyTeamsRequest {offset, limit, searchQuery, group} -> DutyTeamsResponse {items}
        server.on("POST", "/duty/teams", (request, s) -> {
            String body = request.body == null ? "" : request.body;
            String query = AuthEndpoints.field(body, "searchQuery");
            String group = AuthEndpoints.field(body, "group");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> team : s.collection("duty-teams")) {
                if (group != null && !group.isEmpty() && !group.equals(team.get("group"))) continue;
                if (!matches(query, team)) continue;
                found.add(view(team));
            }
            int offset = Math.max(0, number(body, "offset", 0));
            int limit = number(body, "limit", found.size());
            int end = Math.min(found.size(), offset + Math.max(0, limit));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("items", offset >= end ? List.of() : found.subList(offset, end));
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // DutyScheduleResponse {team, duties, myDuties}: the team and its shifts as rows (who, when).
        server.on("GET", "/duty/schedule/{id}", (request, s) -> {
            Map<String, Object> team = team(s, request.params.get("id"));
            if (team == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            List<Object> duties = new ArrayList<>();
            for (Map<String, Object> shift : s.collection("duty-shifts")) {
                if (shift.get("team").equals(team.get("id"))) {
                    duties.add(map("id", shift.get("id"), "title", shift.get("name"), "subtitle", shift.get("period")));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("team", view(team));
            answer.put("duties", duties);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
        // [DutyDateSchedule {date, indicatorColor, schedule: [DutyMemberSchedule]}]: each day from `from` to `to`
        // with the team's shifts on that weekday, their hours in the team's offset, active now or upcoming.
        server.on("GET", "/duty/schedule/{id}/days", (request, s) -> {
            Map<String, Object> team = team(s, request.params.get("id"));
            if (team == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            ZoneOffset offset = ZoneOffset.ofHours((Integer) team.get("utcOffset"));
            Instant now = Instant.now();
            List<Object> days = new ArrayList<>();
            LocalDate to = LocalDate.parse(request.query.get("to"));
            for (LocalDate day = LocalDate.parse(request.query.get("from")); !day.isAfter(to); day = day.plusDays(1)) {
                List<Object> schedule = new ArrayList<>();
                for (Map<String, Object> shift : s.collection("duty-shifts")) {
                    if (!shift.get("team").equals(team.get("id")) || !((List<?>) shift.get("days")).contains(day.getDayOfWeek().getValue())) continue;
                    Instant start = day.atTime((Integer) shift.get("from"), 0).toInstant(offset);
                    Instant stop = day.atTime(0, 0).plusHours((Integer) shift.get("to")).toInstant(offset);
                    schedule.add(map("memberLogin", shift.get("login"), "description", shift.get("role"), "periodStart", start.toString(),
                            "periodStop", stop.toString(), "isUpcoming", start.isAfter(now), "isActive", !start.isAfter(now) && stop.isAfter(now)));
                }
                Map<String, Object> date = map("date", day.atStartOfDay().toInstant(ZoneOffset.UTC).toString(), "schedule", schedule);
                if (!schedule.isEmpty()) date.put("indicatorColor", "#FF2E7D32");
                days.add(date);
            }
            return StubServer.Response.ok(HomeEndpoints.json(days));
        });
        // The star of a team: its isFavorite, as the team list and the schedule then give it.
        server.on("POST", "/duty/teams/{id}/favorite", (request, s) -> {
            Map<String, Object> team = team(s, request.params.get("id"));
            if (team == null) return new StubServer.Response(404, "{\"message\":\"not found\"}");
            team.put("isFavorite", Boolean.parseBoolean(request.query.get("favorite")));
            return StubServer.Response.ok("{}");
        });
    }

    private static Map<String, Object> team(StubServer s, String id) {
        for (Map<String, Object> t : s.collection("duty-teams")) if (t.get("id").equals(id)) return t;
        return null;
    }

    private static void seed(StubServer s) {
        s.collection("duty-groups").add(map("id", "infra", "title", "Инфраструктура", "subtitle", "Сети и серверы"));
        s.collection("duty-groups").add(map("id", "apps", "title", "Приложения", "subtitle", "Сервисы сотрудников"));
        Map<String, Object> anna = map("login", "u1", "name", "Анна Смирнова", "phones", List.of("+79990000001"), "role", "Дежурный");
        Map<String, Object> ivan = map("login", "u2", "name", "Иван Петров", "phones", List.of("+79990000002"), "role", "Инженер");
        Map<String, Object> olga = map("login", "osidorova", "name", "Ольга Сидорова", "emails", List.of("osidorova@example.org"), "role", "Дежурный");
        s.collection("duty-teams").add(map("id", "network", "group", "infra", "name", "Сетевая поддержка", "utcOffset", 3,
                "phones", List.of("+74950000001"), "emails", List.of("network@example.org"), "info", "Круглосуточно",
                "isEmergency", true, "members", List.of(anna, ivan), "onDuty", List.of(anna)));
        s.collection("duty-teams").add(map("id", "servers", "group", "infra", "name", "Серверная группа", "utcOffset", 3,
                "phones", List.of("+74950000002"), "members", List.of(ivan), "onDuty", List.of(ivan)));
        s.collection("duty-teams").add(map("id", "portal", "group", "apps", "name", "Портал сотрудника", "utcOffset", 5,
                "emails", List.of("portal@example.org"), "members", List.of(olga), "onDuty", List.of()));
        // Each shift: its member, the weekdays (1 is Monday) and the hours, from and to, in the team's offset.
        s.collection("duty-shifts").add(map("id", "network-1", "team", "network", "name", "Анна Смирнова", "period", "Пн–Ср, 09:00–21:00",
                "login", "u1", "role", "Дежурный", "days", List.of(1, 2, 3), "from", 9, "to", 21));
        s.collection("duty-shifts").add(map("id", "network-2", "team", "network", "name", "Иван Петров", "period", "Чт–Вс, 09:00–21:00",
                "login", "u2", "role", "Инженер", "days", List.of(4, 5, 6, 7), "from", 9, "to", 21));
        s.collection("duty-shifts").add(map("id", "servers-1", "team", "servers", "name", "Иван Петров", "period", "Круглосуточно",
                "login", "u2", "role", "Инженер", "days", List.of(1, 2, 3, 4, 5, 6, 7), "from", 0, "to", 24));
    }

    /** The team as DutyTeam (its group is the store's own key). */
    private static Map<String, Object> view(Map<String, Object> team) {
        Map<String, Object> item = new LinkedHashMap<>(team);
        item.remove("group");
        return item;
    }

    /** A blank query matches everything; otherwise the team's name or one of its members' names holds it. */
    private static boolean matches(String query, Map<String, Object> team) {
        if (query == null || query.isBlank()) return true;
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (team.get("name").toString().toLowerCase(Locale.ROOT).contains(q)) return true;
        for (Object member : (List<?>) team.get("members")) {
            Object name = ((Map<?, ?>) member).get("name");
            if (name != null && name.toString().toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }

    private static int number(String body, String name, int fallback) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : fallback;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
