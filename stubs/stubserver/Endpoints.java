// Stand-in server: the list of endpoint groups it serves; each part adds its own group's install call.
package stubserver;

final class Endpoints {
    private Endpoints() {}

    static void install(StubServer server) {
        // Liveness, used by the start command to see that the server answers.
        server.on("GET", "/health", (request, s) -> StubServer.Response.ok("{\"status\":\"ok\"}"));
        ApprovalEndpoints.install(server);
        AuthEndpoints.install(server);
        ChatEndpoints.install(server);
        CoworkingEndpoints.install(server);
        DutyEndpoints.install(server);
        FirefightingEndpoints.install(server);
        FormEndpoints.install(server);
        HomeEndpoints.install(server);
        ImsEndpoints.install(server);
        NotificationEndpoints.install(server);
        ObneVexEndpoints.install(server);
        SmartItsmEndpoints.install(server);
        ObservabilityEndpoints.install(server);
        PrintEndpoints.install(server);
        PirEndpoints.install(server);
        PpInfoEndpoints.install(server);
        ServiceDeskEndpoints.install(server);
        StatusPageEndpoints.install(server);
        TrackEndpoints.install(server);
        UserEndpoints.install(server);
        VcardEndpoints.install(server);
    }
}
