/*
 * Implements KeyValueStore over a private SharedPreferences file, storing every value as a String
 * and committing each write synchronously.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

final class PreferenceStore implements KeyValueStore {

    private final SharedPreferences preferences;

    PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key) {
        // Returns null for an absent key; stored values are Strings, so asking for another type
        // fails with ClassCastException where the result is used.
        return (T) preferences.getString(key, null);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public <T> boolean put(String key, T value) {
        java.util.Objects.requireNonNull(key, "key");
        // String.valueOf turns a null value into the text null; commit reports whether the write
        // reached storage.
        return editor().putString(key, String.valueOf(value)).commit();
    }

    @Override
    public boolean remove(String key) {
        return editor().remove(key).commit();
    }

    @Override
    public boolean isEmpty() {
        return preferences.getAll().isEmpty();
    }

    private SharedPreferences.Editor editor() {
        return preferences.edit();
    }
}
