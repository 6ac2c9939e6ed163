/*
 * Replacement for the app's own REST server, which can't be had. A small HTTP server on a free
 * port of this machine, keeping its state in memory, seeded from stubs/server/seed.json. It
 * answers the calls the app makes with JSON:API documents as the app's converter reads them.
 * This file: the server, the routing, tokens, users and the config; Shop.java has brands, lists,
 * the cart and orders; Wallet.java has cards, payment methods, addresses, cash and instant orders.
 * It also stands for the Firebase Remote Config server: GET /remote_config answers the seed's
 * "remote_config" values as {"entries": {key: value, ...}}.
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
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static server.Doc.*;

public final class ReplacementServer {
    private static final long DAY = 24 * 3600 * 1000L;

    private final HttpServer http;
    final String origin;
    private final JsonObject config;
    private final JsonObject remoteConfig;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Issued tokens by id: access/refresh tokens, expiry, user; or a log-in awaiting a code ("pending"). */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    final Shop shop;
    final Wallet wallet;

    private ReplacementServer(File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        config = data.getAsJsonObject("config");
        remoteConfig = data.getAsJsonObject("remote_config");
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
        }
        shop = new Shop(this, data);
        wallet = new Wallet(this, data);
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

    /** An absolute id/URL on this server from path segments. */
    String url(String... segments) {
        return origin + "/" + String.join("/", segments);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = new Req(exchange);
            synchronized (this) {
                shop.releaseExpired();
                reply = route(req);
            }
        } catch (RuntimeException e) {
            reply = error(400, "99", "Bad request", String.valueOf(e.getMessage()));
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(Req r) {
        String a = r.seg(0);
        r.user = signedIn(r);
        if (a.equals("tokens")) {
            return r.method.equals("POST") ? createToken(r.attributes()) : verifyToken(r.seg(1), r.attributes());
        }
        if (a.equals("config") && r.method.equals("GET")) {
            return Reply.ok(document(null, null, config.deepCopy(), null));
        }
        if (a.equals("remote_config") && r.method.equals("GET")) {
            return Reply.json(200, obj("entries", remoteConfig.deepCopy()));
        }
        if (a.equals("reset_password") && r.method.equals("POST")) {
            String email = str(r.attributes(), "email");
            return email == null || !email.contains("@") ? invalid("Enter the email address of your account.") : Reply.noContent();
        }
        boolean userScoped = a.equals("users") || a.equals("cart") || a.equals("orders")
                || a.equals("payment_methods") || a.equals("payment_tokens");
        if (userScoped && r.user == null) {
            return error(401, "08", "Not signed in", "Please sign in again.");
        }
        if (a.equals("users") && !r.seg(1).equals(str(r.user, "id"))) {
            return error(403, "05", "Not allowed", "This is another user's account.");
        }
        if (a.equals("users") && r.path.length == 2) {
            return r.method.equals("PATCH") ? patchUser(r.user, r.data()) : Reply.ok(userDocument(r.user));
        }
        if (a.equals("users") && r.seg(2).equals("tos_approval") && r.method.equals("POST")) {
            r.user.addProperty("tos_approved_at", now());
            return Reply.noContent();
        }
        if (a.equals("events") && r.method.equals("POST")) {
            return Reply.noContent();
        }
        Reply reply = shop.route(r);
        if (reply == null) reply = wallet.route(r);
        return reply != null ? reply : error(404, "04", "Not found", "No such resource: " + r.rawPath);
    }

    // --- tokens ---

    private Reply createToken(JsonObject attributes) {
        String method = str(attributes, "auth_method");
        String secret = str(attributes, "auth_token");
        String email = str(attributes, "email");
        if ("refresh_token".equals(method)) {
            for (JsonObject token : tokens.values()) {
                if (secret != null && secret.equals(str(token, "refresh_token")) && !token.has("pending")) {
                    return Reply.created(issueToken(users.get(str(token, "user"))));
                }
            }
            return error(403, "10", "Session ended", "Please sign in again.");
        }
        JsonObject user = findUser(email);
        if ("facebook".equals(method)) {
            // The account whose Facebook log-in hands back this access token (the seed's facebook_token);
            // the first time, it is linked once that account's password is sent (PATCH, code 18).
            user = users.values().stream().filter(u -> secret != null && secret.equals(str(u, "facebook_token"))).findFirst().orElse(null);
            if (user == null) return error(403, "03", "Could not sign in", "There is no account for this Facebook log-in.");
            if (user.has("facebook_linked")) return Reply.created(issueToken(user));
            String id = UUID.randomUUID().toString();
            tokens.put(id, obj("user", str(user, "id"), "pending", "facebook"));
            return Reply.json(202, codeMessage("18", "Link Facebook", "Enter the password of " + str(user, "email") + " to link Facebook.", user))
                    .header("Content-Location", "/tokens/" + id);
        }
        if (attributes.has("first_name")) {
            return user != null ? error(409, "09", "Account exists", "There is already an account for " + email + ".")
                    : Reply.created(issueToken(signUp(attributes)));
        }
        if (user == null || secret == null || !secret.equals(str(user, "password"))) {
            return error(403, "03", "Could not sign in", "The email or password is not right.");
        }
        if (user.has("sms_code")) {
            String id = UUID.randomUUID().toString();
            tokens.put(id, obj("user", str(user, "id"), "pending", "sms"));
            return Reply.json(202, codeMessage("12", "Verify your phone", "We sent a code to " + maskedPhone(user), user))
                    .header("Content-Location", "/tokens/" + id);
        }
        return Reply.created(issueToken(user));
    }

    /** PATCH /tokens/{id}: the code (or password) that completes a pending log-in. */
    private Reply verifyToken(String id, JsonObject attributes) {
        JsonObject pending = tokens.get(id);
        if (pending == null || !pending.has("pending")) return notFound("sign-in");
        JsonObject user = users.get(str(pending, "user"));
        String method = str(attributes, "auth_method");
        String secret = str(attributes, "auth_token");
        if ("password".equals(method)) {
            if (secret == null || !secret.equals(str(user, "password"))) return error(403, "03", "Could not sign in", "The password is not right.");
            if ("facebook".equals(str(pending, "pending"))) user.addProperty("facebook_linked", true);
            return Reply.created(issueToken(user));
        }
        if (secret != null && secret.equals(str(user, "sms_code"))) {
            tokens.remove(id);
            return Reply.created(issueToken(user));
        }
        return Reply.json(202, codeMessage("17", "Invalid code", "That code is not right. Try again.", user))
                .header("Content-Location", "/tokens/" + id);
    }

    private JsonObject codeMessage(String code, String title, String detail, JsonObject user) {
        JsonObject message = obj("id", UUID.randomUUID().toString(), "status", "202", "code", code, "title", title,
                "detail", detail, "meta", obj("variables", obj("phone", maskedPhone(user))));
        return document(null, null, obj("messages", arr(message)), null);
    }

    private static String maskedPhone(JsonObject user) {
        String phone = str(user, "phone");
        return phone == null ? "" : "***" + phone.substring(Math.max(0, phone.length() - 4));
    }

    private JsonObject issueToken(JsonObject user) {
        String id = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        JsonObject token = obj("email", str(user, "email"), "access_token", UUID.randomUUID().toString(),
                "refresh_token", UUID.randomUUID().toString(), "token_type", "bearer", "created_at", iso(now),
                "issued_at", iso(now), "expires_at", iso(now + 30 * DAY));
        JsonObject resource = resource("token", url("tokens", id), token.deepCopy());
        link(resource, "self", url("tokens", id));
        link(resource, "user", url("users", str(user, "id")));
        token.addProperty("user", str(user, "id"));
        token.addProperty("expires", now + 30 * DAY);
        tokens.put(id, token);
        return document(resource, null, null, null);
    }

    private JsonObject signUp(JsonObject attributes) {
        String id = UUID.randomUUID().toString();
        String first = str(attributes, "first_name"), last = str(attributes, "last_name");
        JsonObject user = obj("id", id, "email", str(attributes, "email"), "password", str(attributes, "auth_token"),
                "first_name", first, "last_name", last, "name", (first + " " + last).trim(),
                "phone", str(attributes, "phone"), "referral_link", "https://shop.example/r/" + id.substring(0, 8),
                "settings", obj("notifications", obj("wants_account_updates", true, "wants_suggestions_nearby", false,
                        "wants_ways_to_save", true, "wants_whats_new", true),
                        "cards", obj("group_cards_by_brand", false, "show_as", "wallet", "sort_by", "name")));
        user.addProperty("favorites_list", shop.createList(id, "Favorites"));
        users.put(id, user);
        return user;
    }

    private JsonObject findUser(String email) {
        for (JsonObject candidate : users.values()) {
            if (email != null && email.equalsIgnoreCase(str(candidate, "email"))) return candidate;
        }
        return null;
    }

    /** The user of the Bearer token (or "access_token" query parameter), while it is unexpired. */
    private JsonObject signedIn(Req r) {
        String accessToken = r.query.get("access_token");
        if (r.authorization != null && r.authorization.startsWith("Bearer ")) {
            String[] parts = r.authorization.substring("Bearer ".length()).split(";");
            accessToken = parts[0].trim();
            for (int i = 1; i < parts.length; i++) {
                if (parts[i].trim().startsWith("passcode=")) r.passcode = parts[i].trim().substring("passcode=".length());
            }
        }
        for (JsonObject token : tokens.values()) {
            if (accessToken != null && accessToken.equals(str(token, "access_token"))
                    && token.get("expires").getAsLong() > System.currentTimeMillis()) {
                return users.get(str(token, "user"));
            }
        }
        return null;
    }

    /** Null when the user has no passcode or the call carries the right one; else 403 "15" (none sent, or a wrong one). */
    Reply checkPasscode(Req r) {
        String passcode = str(r.user, "passcode");
        if (passcode == null || passcode.equals(r.passcode)) return null;
        boolean none = r.passcode == null || r.passcode.isEmpty();
        return error(403, "15", none ? "Passcode required" : "Wrong passcode", none ? "Enter your passcode." : "The passcode is not right.");
    }

    // --- users ---

    private Reply patchUser(JsonObject user, JsonObject data) {
        JsonObject attributes = child(data, "attributes");
        if (attributes != null) {
            attributes.remove("password");
            attributes.remove("passcode");
            attributes.remove("id");
            merge(user, attributes);
        }
        String address = shortId(relId(data, "default_address"));
        if (address != null) {
            if (!wallet.ownsAddress(str(user, "id"), address)) return notFound("address");
            user.addProperty("default_address", address);
        }
        return Reply.ok(userDocument(user));
    }

    /** Sets the patch's values into target; objects are merged key by key, nulls are skipped. */
    private static void merge(JsonObject target, JsonObject patch) {
        for (String key : patch.keySet()) {
            JsonElement value = patch.get(key);
            if (value.isJsonObject() && child(target, key) != null) merge(target.getAsJsonObject(key), value.getAsJsonObject());
            else if (!value.isJsonNull()) target.add(key, value.deepCopy());
        }
    }

    JsonObject userDocument(JsonObject user) {
        String id = str(user, "id");
        JsonObject attributes = pick(user, "email", "first_name", "last_name", "name", "phone", "date_of_birth",
                "referral_link", "settings", "tos_approved_at");
        JsonObject resource = resource("user", url("users", id), attributes);
        Included included = new Included();
        if (user.has("default_address")) {
            JsonObject address = wallet.addressResource(str(user, "default_address"));
            rel(resource, "default_address", refOf(address));
            included.add(address);
        }
        if (user.has("favorites_list")) {
            JsonObject favorites = shop.listResource(str(user, "favorites_list"), included);
            rel(resource, "favorites_list", refOf(favorites));
            included.add(favorites);
        }
        JsonArray lists = new JsonArray();
        for (String list : shop.browseLists()) {
            JsonObject browse = shop.listResource(list, included);
            lists.add(refOf(browse));
            included.add(browse);
        }
        rel(resource, "lists", lists);
        rel(resource, "storefront", new JsonArray());
        return document(resource, included, null, null);
    }

    // --- paging ---

    /** The first index of the page asked for by "page[cursor]" (an offset). */
    static int pageStart(Req r) {
        return Integer.parseInt(r.query.getOrDefault("page[cursor]", "0"));
    }

    static int pageEnd(Req r, int start, int total, int perPage) {
        return Math.min(total, start + Integer.parseInt(r.query.getOrDefault("per_page", String.valueOf(perPage))));
    }

    /** {"next": URL of the page after end, or null on the last page}. */
    JsonObject pageLinks(Req r, int end, int total) {
        if (end >= total) return obj("next", null);
        StringBuilder next = new StringBuilder(origin).append(r.rawPath).append('?');
        r.query.forEach((k, v) -> {
            if (!k.equals("page[cursor]") && !k.equals("access_token")) {
                next.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
            }
        });
        return obj("next", next.append("page%5Bcursor%5D=").append(end).toString());
    }

    /** A request: method, short path segments (each decoded, a full-URL segment cut to its last part), query, body. */
    static final class Req {
        final String method;
        final String rawPath;
        final String[] path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String raw;
        final String authorization;
        final String requestId;
        final String session;
        JsonObject user;
        String passcode;
        private JsonObject body;

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            rawPath = exchange.getRequestURI().getRawPath();
            String trimmed = rawPath.replaceAll("^/+|/+$", "");
            path = trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
            for (int i = 0; i < path.length; i++) {
                path[i] = shortId(URLDecoder.decode(path[i].replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (pair.isEmpty()) continue;
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            requestId = exchange.getRequestHeaders().getFirst("X-Request-ID");
            session = exchange.getRequestHeaders().getFirst("X-Session");
        }

        String seg(int i) {
            return i < path.length ? path[i] : "";
        }

        JsonObject body() {
            if (body == null) body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            return body;
        }

        JsonObject data() {
            JsonObject data = child(body(), "data");
            return data == null ? new JsonObject() : data;
        }

        JsonObject attributes() {
            JsonObject attributes = child(data(), "attributes");
            return attributes == null ? new JsonObject() : attributes;
        }

        /** The ids of the resources of an array "data". */
        java.util.List<String> dataIds() {
            java.util.List<String> ids = new java.util.ArrayList<>();
            JsonElement data = body().get("data");
            if (data != null && data.isJsonArray()) {
                for (JsonElement e : data.getAsJsonArray()) ids.add(shortId(str(e.getAsJsonObject(), "id")));
            }
            return ids;
        }
    }
}
