/*
 * Stand-in for the rm.adsdk ad/attribution service (its host, api.adsdk.example, can't be had).
 * A small HTTP server on a free port of this machine: it takes the SDK's batches, POST
 * /data/v1/sdk4/android/{appId}?did=&ts=&signature=&dnt= with a JSON array of events, keeps the
 * events in memory and answers 200; a batch without a signature or not a JSON array gets 400.
 * The SDK is pointed at it by the meta-data rm.adsdk.baseUrl = {@link #getUrl()}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AdServer {
    private static final String PATH = "/data/v1/sdk4/android";

    private final HttpServer http;
    private final String origin;
    private final List<List<JsonObject>> batches = new ArrayList<>();

    private AdServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext(PATH, this::handle);
    }

    public static AdServer start() throws IOException {
        AdServer server = new AdServer();
        server.http.start();
        return server;
    }

    /** The events endpoint the SDK posts its batches under. */
    public String getUrl() {
        return origin + PATH;
    }

    /** The events received so far, in the order they came. */
    public synchronized List<JsonObject> getEvents() {
        List<JsonObject> events = new ArrayList<>();
        batches.forEach(events::addAll);
        return events;
    }

    /** The batches received so far, each as the events it carried. */
    public synchronized List<List<JsonObject>> getBatches() {
        return new ArrayList<>(batches);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod()) && query != null && query.matches("(.*&)?signature=[0-9a-f]+(&.*)?")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JsonArray batch = JsonParser.parseString(body).getAsJsonArray();
                List<JsonObject> events = new ArrayList<>();
                for (JsonElement event : batch) {
                    events.add(event.getAsJsonObject());
                }
                synchronized (this) {
                    batches.add(events);
                }
                status = 200;
            } catch (RuntimeException e) {
                status = 400;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
