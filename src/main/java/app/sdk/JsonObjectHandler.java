package app.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObjectHandler extends JsonHandler<JsonElementNode> {
    protected JsonObjectHandler(JsonHandlerContext base) {
        super(base);
    }

    @Override
    public void addArrayElement(Object ud, Object child) {
        ((JsonArrayNode) ud).add(child);
    }

    @Override
    public Object newArray() {
        return new JsonArrayNode();
    }

    @Override
    public Object newObject() {
        return new LinkedHashMap();
    }

    @Override
    public void putObjectField(Object ud, String key, Object child) {
        ((Map) ud).put(key, child);
    }

    @Override
    public JsonHandler<JsonElementNode> fieldHandler(String name) {
        return base.defaultHandler;
    }

    @Override
    public JsonHandler<JsonElementNode> elementHandler(String name) {
        return base.defaultHandler;
    }
}
