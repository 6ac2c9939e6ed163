/*
 * Replacement for the app's own REST server, which can't be had. A small HTTP server on a free
 * port of this machine, keeping its state in memory, seeded from stubs/server/seed.json. It
 * answers the calls the app makes with JSON:API documents as the app's converter reads them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ReplacementServer {
    private static final String JSON_API = "application/vnd.api+json";

    private final HttpServer http;
    private final String origin;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    private ReplacementServer(File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
        }
        http.createContext("/", this::handle);
    }

    /** Starts a server seeded from the given file; its base URL is {@link #getOrigin()}. */
    public static ReplacementServer start(File seed) throws IOException {
        ReplacementServer server = new ReplacementServer(seed);
        server.http.start();
        return server;
    }

    public String getOrigin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        System.out.println("Replacement server at " + server.getOrigin());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
        JsonObject body = null;
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Reply reply;
        try {
            reply = route(method, path, body, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            reply = error(400, "99", "Bad request", String.valueOf(e.getMessage()));
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", JSON_API);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String method, String[] path, JsonObject body, String authorization) {
        if (path[0].equals("tokens") && method.equals("POST")) {
            return createToken(body.getAsJsonObject("data").getAsJsonObject("attributes"));
        }
        if (path[0].equals("users") && path.length == 2) {
            JsonObject user = users.get(path[1]);
            if (user == null) {
                return error(404, "04", "Not found", "There is no such user.");
            }
            if (!user.equals(signedIn(authorization))) {
                return error(401, "10", "Not signed in", "Please sign in again.");
            }
            if (method.equals("PATCH")) {
                JsonObject attributes = body.getAsJsonObject("data").getAsJsonObject("attributes");
                for (String key : attributes.keySet()) {
                    if (!key.equals("password")) {
                        user.add(key, attributes.get(key));
                    }
                }
            }
            return new Reply(200, document(userResource(user)));
        }
        return error(404, "04", "Not found", "No such resource: /" + String.join("/", path));
    }

    private Reply createToken(JsonObject attributes) {
        String method = attributes.get("auth_method").getAsString();
        String secret = attributes.get("auth_token").getAsString();
        JsonObject user = null;
        if (method.equals("refresh_token")) {
            for (JsonObject token : tokens.values()) {
                if (token.get("refresh_token").getAsString().equals(secret)) {
                    user = users.get(token.get("user").getAsString());
                }
            }
        } else {
            String email = attributes.get("email").getAsString();
            for (JsonObject candidate : users.values()) {
                if (candidate.get("email").getAsString().equalsIgnoreCase(email)
                        && candidate.get("password").getAsString().equals(secret)) {
                    user = candidate;
                }
            }
        }
        if (user == null) {
            return error(403, "03", "Could not sign in", "The email or password is not right.");
        }
        String id = UUID.randomUUID().toString();
        Instant now = Instant.now();
        JsonObject token = new JsonObject();
        token.addProperty("email", user.get("email").getAsString());
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("token_type", "bearer");
        token.addProperty("created_at", now.toString());
        token.addProperty("issued_at", now.toString());
        token.addProperty("expires_at", now.plus(30, ChronoUnit.DAYS).toString());
        tokens.put(id, token);
        JsonObject resource = resource("token", origin + "/tokens/" + id, token);
        JsonObject links = new JsonObject();
        links.addProperty("user", origin + "/users/" + user.get("id").getAsString());
        resource.add("links", links);
        token.addProperty("user", user.get("id").getAsString());
        return new Reply(201, document(resource));
    }

    private JsonObject signedIn(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String accessToken = authorization.substring("Bearer ".length()).split(";")[0];
        for (JsonObject token : tokens.values()) {
            if (token.get("access_token").getAsString().equals(accessToken)) {
                return users.get(token.get("user").getAsString());
            }
        }
        return null;
    }

    private JsonObject userResource(JsonObject user) {
        JsonObject attributes = user.deepCopy();
        attributes.remove("id");
        attributes.remove("password");
        return resource("user", origin + "/users/" + user.get("id").getAsString(), attributes);
    }

    private static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.addProperty("id", id);
        JsonObject copy = attributes.deepCopy();
        copy.remove("user");
        resource.add("attributes", copy);
        return resource;
    }

    private static JsonObject document(JsonElement data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    private static Reply error(int status, String code, String title, String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("status", String.valueOf(status));
        error.addProperty("code", code);
        error.addProperty("title", title);
        error.addProperty("detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject document = new JsonObject();
        document.add("errors", errors);
        return new Reply(status, document);
    }

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }
}
