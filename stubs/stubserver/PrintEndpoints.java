// Stand-in server's print endpoints: the queue of print jobs and starting some of them on a printer.
// The queue is the "print-jobs" collection; starting a job takes it out of the queue.
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PrintEndpoints {
    private PrintEndpoints() {}

    static void install(StubServer server) {
        server.on("GET", "/print/jobs", (request, s) -> StubServer.Response.ok(HomeEndpoints.json(s.collection("print-jobs"))));
        server.on("POST", "/print/jobs", (request, s) -> {
            String printer = request.query.get("printerName");
            if (printer == null || printer.isEmpty()) return new StubServer.Response(400, "{\"message\":\"printerName is required\"}");
            List<String> wanted = request.queryValues.getOrDefault("jobIds", new ArrayList<>());
            List<Object> started = new ArrayList<>();
            synchronized (s) {
                for (Iterator<Map<String, Object>> it = s.collection("print-jobs").iterator(); it.hasNext(); ) {
                    Object id = it.next().get("id");
                    if (wanted.contains(id)) { started.add(id); it.remove(); }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("printerName", printer);
            answer.put("jobIds", started);
            return StubServer.Response.ok(HomeEndpoints.json(answer));
        });
    }
}
