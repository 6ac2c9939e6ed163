/*
 * Gson adapter that wraps each analytics event in an object with "type" and "data" members on the
 * way out, and unwraps it on the way in. serialize takes the type label from one of three known
 * subclasses. deserialize reads the outer "type" and rebuilds the matching subclass from "data".
 */
package com.dorronor.andraise.model.v2.analytics;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

public class AnalyticsEventSerialization implements JsonDeserializer, JsonSerializer {

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {

        // Stays null for any other subclass, and toJsonTree then yields a JSON null.
        AnalyticsSerializedData mAnalyticsSerializedData = null;

        if (src instanceof AppEnterForegroundAnalyticsEvent) {
            AppEnterForegroundAnalyticsEvent mAnalyticsEvent = (AppEnterForegroundAnalyticsEvent) src;
            mAnalyticsSerializedData = new AnalyticsSerializedData(mAnalyticsEvent.getAnalyticsType(), mAnalyticsEvent);

        } else if (src instanceof NetworkChangeAnalyticsEvent) {
            NetworkChangeAnalyticsEvent mAnalyticsEvent = (NetworkChangeAnalyticsEvent) src;
            mAnalyticsSerializedData = new AnalyticsSerializedData(mAnalyticsEvent.getAnalyticsType(), mAnalyticsEvent);

        } else if (src instanceof ScreenChangeAnalyticsEvent) {
            ScreenChangeAnalyticsEvent mAnalyticsEvent = (ScreenChangeAnalyticsEvent) src;
            mAnalyticsSerializedData = new AnalyticsSerializedData(mAnalyticsEvent.getAnalyticsType(), mAnalyticsEvent);
        }

        // A fresh Gson with no registered adapters writes the wrapper by reflection, so the
        // event's @SerializedName keys appear inside "data" and this adapter is not applied again
        // to the nested event.
        return new GsonBuilder()
                .create()
                .toJsonTree(mAnalyticsSerializedData);
    }

    @Override
    public AnalyticsEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonElement mJsonElement = json.getAsJsonObject().get("data");
        // An element without a "data" member gives null instead of an event.
        if (mJsonElement == null) return null;

        // Read only after data is found, so any object carrying data must also carry a "type"
        // string.
        String type = json.getAsJsonObject().get("type").getAsString();

        // "app/active" and "app/network" map to their own classes; every other type, unknown ones
        // included, is read as a screen change event.
        switch (type) {
            case AppEnterForegroundAnalyticsEvent.TYPE_LABEL:
                return context.deserialize(mJsonElement, AppEnterForegroundAnalyticsEvent.class);
            case NetworkChangeAnalyticsEvent.TYPE_LABEL:
                return context.deserialize(mJsonElement, NetworkChangeAnalyticsEvent.class);
            default:
                return context.deserialize(mJsonElement, ScreenChangeAnalyticsEvent.class);
        }
    }

    private class AnalyticsSerializedData implements Serializable {

        private static final long serialVersionUID = -8028383451758346693L;

        AnalyticsEvent data;
        String type;

        public AnalyticsSerializedData(String type, AnalyticsEvent data) {
            this.type = type;
            this.data = data;
        }
    }
}
