/*
 * json-smart reader that builds objects as insertion-ordered LinkedHashMap instances and arrays as
 * JSONArray, and fills them through setValue and addValue. Nested objects and arrays are delegated
 * to the base reader's DEFAULT handler, so this class shapes only the container it starts.
 */
package app.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONAwareEx;
import net.minidev.json.writer.JsonReader;
import net.minidev.json.writer.JsonReaderI;

public class JsonObjectHandler extends JsonReaderI<JSONAwareEx> {
    protected JsonObjectHandler(JsonReader base) {
        super(base);
    }

    @Override
    public void addValue(Object ud, Object child) {
        ((JSONArray) ud).add(child);
    }

    @Override
    public Object createArray() {
        return new JSONArray();
    }

    @Override
    public Object createObject() {
        // LinkedHashMap keeps keys in the order they appear in the input.
        return new LinkedHashMap();
    }

    @Override
    public void setValue(Object ud, String key, Object child) {
        ((Map) ud).put(key, child);
    }

    @Override
    public JsonReaderI<JSONAwareEx> startObject(String name) {
        // Nested values are built by the default reader, not by this one.
        return base.DEFAULT;
    }

    @Override
    public JsonReaderI<JSONAwareEx> startArray(String name) {
        return base.DEFAULT;
    }
}
