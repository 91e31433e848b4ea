// Stand-in for the sign-in service (not rebuilt): it accepts the app's own sign-in flow plainly.
// prepare-login hands out a login config, the sign-in page's callback code finishes it for the
// prepared state, and the session's tokens can then be refreshed or logged out.
package stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AuthEndpoints {
    private AuthEndpoints() {}

    /** The login the stand-in signs everyone in as. */
    static final String LOGIN = "employee";
    static final String REDIRECT_URI = "democorp://callback";

    static void install(StubServer server) {
        server.on("POST", "/auth/prepare-login", (request, s) -> {
            String state = UUID.randomUUID().toString();
            Map<String, Object> login = new HashMap<>();
            login.put("state", state);
            s.collection("auth-logins").add(login);
            String startUrl = s.baseUrl() + "/auth/sign-in?state=" + state + "&redirect_uri=" + REDIRECT_URI;
            return StubServer.Response.ok("{\"config\":{\"startUrl\":\"" + startUrl + "\",\"state\":\"" + state
                    + "\",\"codeVerifier\":\"" + UUID.randomUUID() + "\",\"redirectUri\":\"" + REDIRECT_URI + "\"}}");
        });
        // The sign-in page that the config's startUrl opens: one link, which ends on the app's callback
        // address with a code for the prepared state (a browser would follow it when the user signs in).
        server.on("GET", "/auth/sign-in", (request, s) -> {
            Map<String, Object> login = find(s.collection("auth-logins"), "state", request.query.get("state"));
            if (login == null) return unauthorized();
            login.put("code", UUID.randomUUID().toString());
            String callback = request.query.getOrDefault("redirect_uri", REDIRECT_URI) + "?code=" + login.get("code")
                    + "&state=" + login.get("state");
            return StubServer.Response.ok("<html><body><a href=\"" + callback + "\">Войти как " + LOGIN + "</a></body></html>");
        });
        server.on("POST", "/auth/finish-login", (request, s) -> {
            String code = field(request.body, "data");
            Map<String, Object> login = find(s.collection("auth-logins"), "state", field(request.body, "state"));
            if (code == null || code.isEmpty() || login == null) return unauthorized();
            s.collection("auth-logins").remove(login);
            return tokens(s, new HashMap<>());
        });
        server.on("POST", "/auth/refresh-token", (request, s) -> {
            Map<String, Object> session = find(s.collection("auth-sessions"), "refreshToken", field(request.body, "refreshToken"));
            return session == null ? unauthorized() : tokens(s, session);
        });
        server.on("POST", "/auth/logout", (request, s) -> {
            Map<String, Object> session = find(s.collection("auth-sessions"), "refreshToken", field(request.body, "refreshToken"));
            if (session != null) {
                s.collection("auth-sessions").remove(session);
                retire(s, session);
            }
            return new StubServer.Response(200, null);
        });
    }

    /** Gives the session new tokens (a new session when it is empty) and answers with them. */
    private static StubServer.Response tokens(StubServer s, Map<String, Object> session) {
        if (session.isEmpty()) s.collection("auth-sessions").add(session);
        retire(s, session);
        session.put("refreshToken", UUID.randomUUID().toString());
        session.put("accessToken", UUID.randomUUID().toString());
        Map<String, Object> issued = new HashMap<>();
        issued.put("accessToken", session.get("accessToken"));
        issued.put("issuedAt", System.currentTimeMillis());
        s.collection("auth-tokens").add(issued);
        return StubServer.Response.ok("{\"refreshToken\":\"" + session.get("refreshToken") + "\",\"accessToken\":\""
                + session.get("accessToken") + "\",\"login\":\"" + LOGIN + "\",\"appId\":\"" + LOGIN + "\"}");
    }

    /** The session's access token is no longer accepted (replaced by a refresh, or the session ended). */
    private static void retire(StubServer s, Map<String, Object> session) {
        Map<String, Object> issued = find(s.collection("auth-tokens"), "accessToken", (String) session.get("accessToken"));
        if (issued != null) issued.put("retired", true);
    }

    /** How long an access token is accepted: the setting stub.accessTokenLifetimeMs, an hour by default. */
    static long accessTokenLifetime() {
        return Long.getLong("stub.accessTokenLifetimeMs", 3_600_000L);
    }

    /**
     * A call outside /auth/ that carries an access token this server gave out, which is past its lifetime
     * or no longer the session's, is refused as the real server does; calls with no token or another one
     * pass (the stand-in signs everyone in plainly).
     */
    static boolean refused(StubServer s, StubServer.Request request) {
        if (request.path.startsWith("/auth/")) return false;
        List<String> values = request.headers.get("Authorization");
        String header = values == null || values.isEmpty() ? null : values.get(0);
        if (header == null || !header.startsWith("Bearer ")) return false;
        Map<String, Object> issued = find(s.collection("auth-tokens"), "accessToken", header.substring("Bearer ".length()));
        if (issued == null) return false;
        return Boolean.TRUE.equals(issued.get("retired"))
                || System.currentTimeMillis() - (Long) issued.get("issuedAt") > accessTokenLifetime();
    }

    static StubServer.Response unauthorized() {
        return new StubServer.Response(401, "{\"message\":\"unauthorized\"}");
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        if (value == null) return null;
        synchronized (items) {
            for (Map<String, Object> item : items) if (value.equals(item.get(key))) return item;
        }
        return null;
    }

    /** The first string value of "name" anywhere in a JSON body, or null. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
