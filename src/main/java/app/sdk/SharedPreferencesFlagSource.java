/*
 * Caches one source per preferences file in a static map guarded by the class lock. The first
 * caller for a file sets its change callback; later callers for that file get the same source, and
 * their callbacks are never registered. clearCache unregisters every listener and empties the map,
 * so the next getInstance call builds fresh sources.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag values kept in a preferences file (the app's default one for a null name), one source
 * per file; a change in the file calls the listener.
 */
final class SharedPreferencesFlagSource implements FlagSource {

    private static final Map<String, SharedPreferencesFlagSource> sources = new HashMap<>();
    private final SharedPreferences preferences;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    private SharedPreferencesFlagSource(SharedPreferences preferences, Runnable onChange) {
        this.preferences = preferences;
        // The listener ignores which key changed, so any change in the file runs onChange.
        this.listener = (prefs, key) -> onChange.run();
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    static synchronized SharedPreferencesFlagSource getInstance(Context context, String name, Runnable onChange) {
        // A null name maps to the package name plus _preferences, the app's default preferences
        // file.
        String file = name != null ? name : context.getPackageName() + "_preferences";
        SharedPreferencesFlagSource source = sources.get(file);
        if (source == null) {
            source = new SharedPreferencesFlagSource(context.getSharedPreferences(file, Context.MODE_PRIVATE), onChange);
            sources.put(file, source);
        }
        return source;
    }

    static synchronized void clearCache() {
        for (SharedPreferencesFlagSource source : sources.values()) {
            source.preferences.unregisterOnSharedPreferenceChangeListener(source.listener);
        }
        sources.clear();
    }

    @Override
    public Object getFlag(String key) {
        // Reads through getAll, so each value comes back with its stored type, and a missing key
        // yields null.
        return preferences.getAll().get(key);
    }
}
