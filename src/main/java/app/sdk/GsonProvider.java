package app.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

/**
 * The app's Gson instances: the usual one, which leaves out transient fields, and an unfiltered
 * one, which keeps them.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();
    private static final Gson UNFILTERED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();

    private GsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getUnfilteredGson() {
        return UNFILTERED;
    }
}
