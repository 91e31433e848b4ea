// Stand-in server's coworking endpoints: reservations (their dates, address, attendees and the place they hold),
// and the floor schema, a page where a free place and a time are picked and reserved. A place holds one
// reservation at a time: a place taken at that time is refused. Model: coworking/CoworkingReservationResponse.kt.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoworkingEndpoints {
    private CoworkingEndpoints() {}

    /** The floor's places and the times that a place is reserved for. */
    static final List<String> PLACES = List.of("1", "2", "3", "4");
    static final List<String> TIMES = List.of("09:00", "13:00", "17:00");

    static void install(StubServer server) {
        seed(server);
        server.on("GET", "/coworking/reservation/{id}", (request, s) -> {
            Map<String, Object> reservation = find(s, request.params.get("id"));
            return reservation == null ? notFound() : StubServer.Response.ok(HomeEndpoints.json(response(s, reservation)));
        });
        server.on("GET", "/coworking/reservation/{id}/schema", (request, s) -> {
            Map<String, Object> reservation = find(s, request.params.get("id"));
            return reservation == null ? notFound() : page(200, schema(s, reservation, null));
        });
        server.on("GET", "/coworking/reservation/{id}/reserve", (request, s) -> {
            Map<String, Object> reservation = find(s, request.params.get("id"));
            if (reservation == null) return notFound();
            String place = request.query.get("place");
            String time = request.query.get("time");
            if (!PLACES.contains(place) || !TIMES.contains(time)) return page(400, "<p>Нет такого места или времени</p>");
            synchronized (s.collection("coworking-reservations")) {
                Map<String, Object> holder = holder(s, place, time);
                if (holder != null && holder != reservation) {
                    return page(409, schema(s, reservation, "Место " + place + " на " + time + " уже занято"));
                }
                reservation.put("place", place);
                reservation.put("time", time);
            }
            return page(200, schema(s, reservation, "Место " + place + " на " + time + " забронировано"));
        });
    }

    private static void seed(StubServer s) {
        List<Map<String, Object>> reservations = s.collection("coworking-reservations");
        reservations.add(reservation("R1", "Бронь рабочего места", List.of("u1", "u3")));
        Map<String, Object> other = reservation("R2", "Встреча команды", List.of("u2"));
        other.put("place", "2");
        other.put("time", "13:00");
        reservations.add(other);
    }

    private static Map<String, Object> reservation(String id, String title, List<String> attendees) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("title", title);
        r.put("attendees", attendees);
        return r;
    }

    /** The reservation as the app reads it: its dates, address, attendees, the place it holds and its schema. */
    private static Map<String, Object> response(StubServer s, Map<String, Object> r) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", r.get("id"));
        answer.put("header", "Коворкинг");
        answer.put("title", r.get("title"));
        List<Object> dates = new ArrayList<>();
        dates.add(Map.of("value", "17 декабря", "description", "Дата"));
        if (r.get("time") != null) dates.add(Map.of("value", r.get("time"), "description", "Время"));
        answer.put("dates", dates);
        answer.put("badges", List.of(Map.of("label", r.get("place") == null ? "Место не выбрано" : "Забронировано")));
        answer.put("address", Map.of("label", "Москва, ул. Примерная, 1", "metro",
                Map.of("alias", "m1", "station", "Примерная", "duration", 5)));
        answer.put("description", List.of(Map.of("id", "d1", "name", "Этаж", "stringValue", "5, открытое пространство")));
        List<Object> info = new ArrayList<>();
        if (r.get("place") != null) info.add(Map.of("id", "place", "name", "Место", "stringValue", r.get("place") + ", " + r.get("time")));
        answer.put("info", info);
        List<Object> attendees = new ArrayList<>();
        @SuppressWarnings("unchecked") List<String> logins = (List<String>) r.get("attendees");
        for (String login : logins) attendees.add(Map.of("id", login, "loginValue", login, "stringValue", name(s, login)));
        answer.put("attendees", attendees);
        answer.put("schemaUrl", s.baseUrl() + "/coworking/reservation/" + r.get("id") + "/schema");
        answer.put("resourceId", "F5");
        return answer;
    }

    /** The directory's name of a login, the login itself when the directory has none. */
    private static String name(StubServer s, String login) {
        for (Map<String, Object> user : s.collection("users")) {
            if (login.equals(user.get("login"))) return (String) user.get("fullName");
        }
        return login;
    }

    /** The floor page: each place at each time, a link that reserves it, marked when someone holds it. */
    private static String schema(StubServer s, Map<String, Object> reservation, String message) {
        StringBuilder html = new StringBuilder("<h1>Этаж 5</h1>");
        if (message != null) html.append("<p>").append(message).append("</p>");
        html.append("<ul>");
        for (String place : PLACES) {
            for (String time : TIMES) {
                Map<String, Object> holder = holder(s, place, time);
                html.append("<li><a href=\"").append(s.baseUrl()).append("/coworking/reservation/").append(reservation.get("id"))
                        .append("/reserve?place=").append(place).append("&time=").append(time).append("\">")
                        .append("Место ").append(place).append(", ").append(time)
                        .append(holder == null ? "" : holder == reservation ? " (ваша бронь)" : " (занято)").append("</a></li>");
            }
        }
        return html.append("</ul>").toString();
    }

    private static Map<String, Object> holder(StubServer s, String place, String time) {
        for (Map<String, Object> r : s.collection("coworking-reservations")) {
            if (place.equals(r.get("place")) && time.equals(r.get("time"))) return r;
        }
        return null;
    }

    private static Map<String, Object> find(StubServer s, String id) {
        for (Map<String, Object> r : s.collection("coworking-reservations")) if (r.get("id").equals(id)) return r;
        return null;
    }

    private static StubServer.Response page(int status, String body) {
        return new StubServer.Response(status, ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8),
                "text/html; charset=utf-8");
    }

    private static StubServer.Response notFound() {
        return new StubServer.Response(404, "{\"message\":\"not found\"}");
    }
}
