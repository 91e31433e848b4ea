// Stand-in server's print endpoints: the queue of print jobs and starting some of them on a printer, and a
// file sent from the phone to a printer. The queue is the "print-jobs" collection; starting a job takes it out
// of the queue. A file sent to print is kept in "printed-files" with its printer and copies.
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
        server.on("POST", "/print/file", (request, s) -> {
            String printer = request.query.get("printerName");
            if (printer == null || printer.isEmpty()) return new StubServer.Response(400, "{\"message\":\"printerName is required\"}");
            String name = null;
            for (String[] part : HomeEndpoints.multipart(request)) if ("file".equals(part[0])) name = part[1];
            if (name == null) return new StubServer.Response(400, "{\"message\":\"file is required\"}");
            Map<String, Object> printed = new LinkedHashMap<>();
            printed.put("printerName", printer);
            printed.put("copies", Integer.parseInt(request.query.getOrDefault("copies", "1")));
            printed.put("name", name);
            s.collection("printed-files").add(printed);
            return StubServer.Response.ok(HomeEndpoints.json(printed));
        });
    }
}
