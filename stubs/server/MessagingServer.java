/*
 * Replacement for the server of the Carnival (Fentetec) messaging SDK (devices.carnivalmobile.com),
 * which can't be had. A small HTTP server on a free port of this machine, in memory: it keeps the
 * devices the SDK registers (token, user, notification setting), their session events and
 * purchases, and each device's inbox with its read state. Messages are put into every device's
 * inbox by send(), which gives the data of the push that announces them; sendInApp() puts one in
 * that also shows in the app: GET .../in_app_message answers each device the next such message
 * it has not been shown yet. One server runs per JVM (the SDK keeps its device across the app's
 * restarts); the SDK is pointed at it by DeviceApiClient.host.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class MessagingServer {
    private static MessagingServer running;

    private final HttpServer http;
    private final String origin;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Each device's inbox, newest first. */
    private final Map<String, List<JsonObject>> inboxes = new LinkedHashMap<>();
    private final Map<String, JsonArray> events = new LinkedHashMap<>();
    private final Map<String, JsonArray> purchases = new LinkedHashMap<>();
    /** Each device's in-app messages not yet shown, oldest first. */
    private final Map<String, List<JsonObject>> inApp = new LinkedHashMap<>();
    private int messageCount;

    private MessagingServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "messaging-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
    }

    /** The server of this JVM, started on first need. */
    public static synchronized MessagingServer start() throws IOException {
        if (running == null) {
            running = new MessagingServer();
            running.http.start();
        }
        return running;
    }

    public String getOrigin() {
        return origin;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Messaging server at " + start().getOrigin());
    }

    /**
     * Puts a new message (url may be null) at the top of every device's inbox, unread; gives the
     * data of the push that announces it.
     */
    public synchronized Map<String, String> send(String title, String text, String url) {
        messageCount++;
        String id = "m" + messageCount;
        for (List<JsonObject> inbox : inboxes.values()) {
            JsonObject message = new JsonObject();
            message.addProperty("id", id);
            message.addProperty("type", "text_message");
            message.addProperty("title", title);
            message.addProperty("text", text);
            message.add("url", url == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(url));
            message.addProperty("is_read", false);
            message.addProperty("created_at", System.currentTimeMillis());
            inbox.add(0, message);
        }
        Map<String, String> push = new LinkedHashMap<>();
        push.put("_nid", "n" + messageCount);
        push.put("_mid", id);
        push.put("title", title);
        push.put("alert", text);
        return push;
    }

    /** Puts a new message in every inbox, as send(), to show in the app the next time each device asks for one. */
    public synchronized void sendInApp(String title, String text, String url) {
        send(title, text, url);
        inboxes.forEach((deviceId, inbox) -> inApp.get(deviceId).add(inbox.get(0)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonObject body;
        String deviceId = null;
        synchronized (this) {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Basic ")) {
                status = 401;
                body = error("Missing API key");
            } else if (path.length < 2 || !path[0].equals("v6") || !path[1].equals("devices")) {
                status = 404;
                body = error("Not found");
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                String method = exchange.getRequestMethod();
                if (path.length == 2 && method.equals("POST")) {
                    deviceId = UUID.randomUUID().toString();
                    devices.put(deviceId, new JsonObject());
                    inboxes.put(deviceId, new ArrayList<>());
                    events.put(deviceId, new JsonArray());
                    purchases.put(deviceId, new JsonArray());
                    inApp.put(deviceId, new ArrayList<>());
                    status = 201;
                    body = updateDevice(deviceId, request);
                } else if (!devices.containsKey(path[2])) {
                    status = 404;
                    body = error("No device " + path[2]);
                } else {
                    deviceId = path[2];
                    status = 200;
                    body = route(deviceId, method, path, request);
                    if (body == null) {
                        status = 404;
                        body = error("Not found");
                    }
                }
            }
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (deviceId != null && status < 300) {
            exchange.getResponseHeaders().set("X-CARNIVAL-UNREAD-COUNT", String.valueOf(unread(deviceId)));
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String deviceId, String method, String[] path, JsonObject request) {
        List<JsonObject> inbox = inboxes.get(deviceId);
        String part = path.length > 3 ? path[3] : "";
        if (part.isEmpty()) {
            if (method.equals("PATCH")) return updateDevice(deviceId, request);
            if (method.equals("GET")) return deviceDocument(deviceId);
        } else if (part.equals("events") && method.equals("POST")) {
            JsonObject session = request.getAsJsonObject("session");
            if (session != null) events.get(deviceId).add(session);
            return new JsonObject();
        } else if (part.equals("purchases") && method.equals("POST")) {
            purchases.get(deviceId).add(request);
            return new JsonObject();
        } else if (part.equals("in_app_message") && method.equals("GET")) {
            JsonObject reply = unreadCount(deviceId);
            List<JsonObject> next = inApp.get(deviceId);
            reply.add("message", next.isEmpty() ? JsonNull.INSTANCE : next.remove(0));
            return reply;
        } else if (part.equals("messages")) {
            String messageId = path.length > 4 ? path[4] : null;
            if (messageId == null && method.equals("GET")) {
                JsonObject reply = unreadCount(deviceId);
                JsonArray messages = new JsonArray();
                inbox.forEach(messages::add);
                reply.add("messages", messages);
                return reply;
            }
            if ("unread_count".equals(messageId) && method.equals("GET")) {
                return unreadCount(deviceId);
            }
            if ("mark_as_read".equals(messageId) && method.equals("POST")) {
                JsonArray ids = request.has("message_ids") ? request.getAsJsonArray("message_ids") : new JsonArray();
                for (JsonObject message : inbox) {
                    if (ids.contains(message.get("id"))) message.addProperty("is_read", true);
                }
                return unreadCount(deviceId);
            }
            JsonObject message = null;
            for (JsonObject m : inbox) {
                if (m.get("id").getAsString().equals(messageId)) message = m;
            }
            if (message == null) return null;
            if (path.length == 5 && method.equals("GET")) {
                JsonObject reply = new JsonObject();
                reply.add("message", message);
                return reply;
            }
            if (path.length == 5 && method.equals("DELETE")) {
                inbox.remove(message);
                return unreadCount(deviceId);
            }
        }
        return null;
    }

    /** Takes the fields the SDK sends of a device ({"device":{...}}); gives the device. */
    private JsonObject updateDevice(String deviceId, JsonObject request) {
        JsonObject device = devices.get(deviceId);
        JsonObject fields = request.has("device") ? request.getAsJsonObject("device") : new JsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            device.add(field.getKey(), field.getValue());
        }
        return deviceDocument(deviceId);
    }

    private JsonObject deviceDocument(String deviceId) {
        JsonObject device = devices.get(deviceId).deepCopy();
        device.addProperty("id", deviceId);
        JsonObject reply = new JsonObject();
        reply.add("device", device);
        return reply;
    }

    private int unread(String deviceId) {
        int unread = 0;
        for (JsonObject message : inboxes.get(deviceId)) {
            if (!message.get("is_read").getAsBoolean()) unread++;
        }
        return unread;
    }

    private JsonObject unreadCount(String deviceId) {
        JsonObject reply = new JsonObject();
        reply.addProperty("unread_count", unread(deviceId));
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", message);
        return reply;
    }
}
