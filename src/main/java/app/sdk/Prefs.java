package app.sdk;

import com.dorronor.andraise.app.RaisePlaces;

/**
 * Static access to the app's preferences, PreferenceStore3. Values are kept as JSON, so each comes
 * back with the type of the default it is read with (or, without one, as Gson reads it: String,
 * Boolean, Double).
 */
public final class Prefs {

    private Prefs() {
    }

    private static PreferenceStore3 store() {
        return PreferenceStore3.getInstance(RaisePlaces.getAppContext());
    }

    public static void init() {
        store();
    }

    public static Object get(String key) {
        return store().getObject(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        return (T) store().getObjectOrDefault(key, defaultValue.getClass(), defaultValue);
    }

    public static boolean getBoolean(String key) {
        return get(key, Boolean.FALSE);
    }

    public static void put(String key, Object value) {
        store().putObject(key, value, value.getClass());
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static boolean contains(String key) {
        return store().getString(key) != null;
    }

    public static void remove(String key) {
        store().removeValue(key, false, false);
    }
}
