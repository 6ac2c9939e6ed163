/*
 * Replacement for the Desk.com help desk (its service is discontinued and can't be had). A small
 * HTTP server on a free port of this machine, in memory, one per JVM: GET /api/v2/custom_fields
 * answers its custom case fields with their choices ({"entries": [{"name", "data": {"choices"}}]});
 * POST /api/v2/cases takes a case ({"type", "subject", "name", "message": {"body", "to", "from"},
 * "custom_fields": {...}}), keeps it with an id and answers it (201). The Desk stand-in
 * (stubs/com/desk) is pointed at it by CreateCaseHelper.host.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class HelpDeskServer {
    private static HelpDeskServer running;

    private final HttpServer http;
    private final String origin;
    private final JsonArray customFields = new JsonArray();
    private final List<JsonObject> cases = new ArrayList<>();

    private HelpDeskServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        customFields.add(field("subject", "A card's balance", "An order", "My account", "Something else"));
        customFields.add(field("card_id"));
        http.createContext("/api/v2/", this::handle);
    }

    /** The help desk of this JVM, started on first need. */
    public static synchronized HelpDeskServer start() throws IOException {
        if (running == null) {
            running = new HelpDeskServer();
            running.http.start();
        }
        return running;
    }

    public String getOrigin() {
        return origin;
    }

    /** The cases received so far, oldest first. */
    public synchronized List<JsonObject> getCases() {
        return new ArrayList<>(cases);
    }

    private static JsonObject field(String name, String... choices) {
        return Doc.obj("name", name, "data", Doc.obj("choices", Doc.arr((Object[]) choices)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 404;
        JsonObject body = new JsonObject();
        synchronized (this) {
            if (path.equals("/api/v2/custom_fields") && method.equals("GET")) {
                status = 200;
                body.add("entries", customFields.deepCopy());
            } else if (path.equals("/api/v2/cases") && method.equals("POST")) {
                body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                body.addProperty("id", cases.size() + 1);
                body.addProperty("status", "new");
                cases.add(body);
                status = 201;
            } else {
                body.addProperty("message", "Resource Not Found");
            }
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
