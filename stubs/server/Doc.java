/*
 * Part of the replacement for the app's own REST server, which can't be had: helpers building the
 * JSON:API documents the app's converter reads, and the replies (errors in the shape RaiseErrors
 * parses).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

final class Doc {
    private Doc() {
    }

    /** An object from key/value pairs; values are strings, numbers, booleans, JSON or null. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], json(keyValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(json(v));
        }
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject resource(String type, String id, JsonObject attributes) {
        return obj("type", type, "id", id, "attributes", attributes == null ? new JsonObject() : attributes);
    }

    static JsonObject ref(String type, String id) {
        return obj("type", type, "id", id);
    }

    static JsonObject refOf(JsonObject resource) {
        return ref(resource.get("type").getAsString(), resource.get("id").getAsString());
    }

    /** Adds relationships.name.data to the resource; returns the resource. */
    static JsonObject rel(JsonObject resource, String name, JsonElement data) {
        member(resource, "relationships").add(name, obj("data", data));
        return resource;
    }

    static JsonObject link(JsonObject resource, String name, String href) {
        if (href != null) member(resource, "links").addProperty(name, href);
        return resource;
    }

    /** The object under key, created when absent. */
    static JsonObject member(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    /** A document; meta comes first so short documents can be read from a prefix. */
    static JsonObject document(JsonElement data, Included included, JsonObject meta, JsonObject links) {
        JsonObject d = new JsonObject();
        if (meta != null) d.add("meta", meta);
        d.add("data", data == null ? JsonNull.INSTANCE : data);
        if (included != null && !included.map.isEmpty()) d.add("included", included.array());
        if (links != null) d.add("links", links);
        return d;
    }

    /** Copies the given keys that are present. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static JsonObject child(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    /** The id of relationships.name.data, or null. */
    static String relId(JsonObject resource, String name) {
        JsonObject data = child(child(child(resource, "relationships"), name), "data");
        return str(data, "id");
    }

    /** The last path segment of an id ("http://h/brands/b1" gives "b1"). */
    static String shortId(String id) {
        return id == null ? null : id.substring(id.lastIndexOf('/') + 1);
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.MILLIS).toString();
    }

    /** "10% off", "12.5% off". */
    static String percentOff(double percent) {
        String p = percent == Math.rint(percent) ? String.valueOf((long) percent) : String.valueOf(percent);
        return p + "% off";
    }

    /** Cents as dollars, "$12.50". */
    static String dollars(int cents) {
        return String.format("$%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /** Resources for a document's "included", each type and id once. */
    static final class Included {
        final Map<String, JsonObject> map = new LinkedHashMap<>();

        void add(JsonObject resource) {
            map.putIfAbsent(resource.get("type").getAsString() + " " + resource.get("id").getAsString(), resource);
        }

        JsonArray array() {
            JsonArray a = new JsonArray();
            map.values().forEach(a::add);
            return a;
        }
    }

    /** A reply: a JSON body, or raw text, or nothing (204). */
    static final class Reply {
        final int status;
        final String body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int status, JsonObject body) {
            return new Reply(status, body.toString(), "application/vnd.api+json");
        }

        static Reply ok(JsonObject body) {
            return json(200, body);
        }

        static Reply created(JsonObject body) {
            return json(201, body);
        }

        static Reply noContent() {
            return new Reply(204, null, "application/vnd.api+json");
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** An error document as the app's RaiseErrors reads it; the message is shown to the user. */
    static Reply error(int status, String code, String title, String detail) {
        JsonObject error = obj("status", String.valueOf(status), "code", code, "title", title, "detail", detail,
                "meta", obj("informational", obj("title", title, "message", detail)));
        return Reply.json(status, obj("errors", arr(error)));
    }

    static Reply notFound(String what) {
        return error(404, "04", "Not found", "There is no such " + what + ".");
    }

    static Reply invalid(String detail) {
        return error(422, "22", "Can't do that", detail);
    }
}
