package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide single instance over the default SharedPreferences. Writes use apply(), so a read
 * in this process sees the new value at once, while the disk write happens later.
 */
public class PreferenceStore3 {
  private static PreferenceStore3 instance;

  private final SharedPreferences preferences;

  private PreferenceStore3(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /** Deletes all temporary key/value pairs, i.e. those whose key ends with ":[is_temp]". */
  private void removeTemporaryEntries() {
    // Keys are gathered first so that all removals go through one editor and land in a single
    // apply().
    List<String> tempKeys = new ArrayList<>();
    for (String key : preferences.getAll().keySet()) {
      if (key.endsWith(":[is_temp]")) {
        tempKeys.add(key);
      }
    }

    SharedPreferences.Editor editor = preferences.edit();
    for (String tempKey : tempKeys) {
      editor.remove(tempKey);
    }
    editor.apply();
  }

  /**
   * Only the context from the first call, or the first call after clearAll, is used; later
   * contexts are ignored.
   */
  public static PreferenceStore3 getInstance(Context context) {
    if (instance == null) {
      instance = new PreferenceStore3(context);
    }
    return instance;
  }

  public void putString3(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  public String getString(String key) {
    // A missing key returns null, not an empty string.
    return preferences.getString(key, null);
  }

  public String getStringOrDefault(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public void putLong3(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }

  public long getLongOrDefault(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  public void putBoolean3(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public boolean getBoolean(String key) {
    // A missing key reads as false.
    return getBooleanOrDefault(key, false);
  }

  public boolean getBooleanOrDefault(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  /**
   * Stores an object in the preferences as JSON, using the given type for serialization.
   *
   * @param key the key to store the object at.
   * @param object the object to store.
   * @param objectType the type of the object being stored.
   */
  public void putObject(String key, Object object, Type objectType) {
    putObjectWithTemp(key, object, objectType, false);
  }

  /**
   * Stores an object in the preferences as JSON, using the given type for serialization.
   *
   * @param key the key to store the object at.
   * @param object the object to store.
   * @param objectType the type of the object being stored.
   * @param skipInsert if true, the object is serialized but not written.
   */
  public void putObjectWithTemp(String key, Object object, Type objectType, boolean skipInsert) {
    putObjectWithFlags(key, object, objectType, false, skipInsert);
  }

  /**
   * Stores an object in the preferences as JSON, using the given type for serialization.
   *
   * @param key the key to store the object at.
   * @param object the object to store.
   * @param objectType the type of the object being stored.
   * @param temp if true, the key gets the ":[is_temp]" suffix.
   * @param skipInsert if true, the object is serialized but not written.
   */
  public void putObjectWithFlags(
      String key, Object object, Type objectType, boolean temp, boolean skipInsert) {
    // Temporary keys carry the ":[is_temp]" suffix so clearTemporaryValues can find them. Reads
    // must pass temp=true to reach the same key.
    if (temp) {
      key = key + ":[is_temp]";
    }
    // Serialization runs even when skipInsert is true, so a failing toJson still throws in that
    // case.
    String value = GsonProvider.getGson().toJson(object, objectType);
    Logger3.logDebug("Storage: String value" + value);
    if (!skipInsert) {
      putString3(key, value);
    }
  }

  /** Returns an object that's stored in the preferences as JSON. */
  public Object getObject(String key, Type objectType) {
    return getObjectWithFlag(key, objectType, false);
  }

  /** Returns an object that's stored in the preferences as JSON. */
  public Object getObjectWithFlag(String key, Type objectType, boolean skip) {
    return getObject(key, objectType, false, skip);
  }

  /** Returns an object that's stored in the preferences as JSON. */
  public Object getObject(String key, Type objectType, boolean temp, boolean skip) {
    if (temp) {
      key = key + ":[is_temp]";
    }
    // With skip, the stored value is never read. A missing key gives a null string, and Gson
    // returns null for it.
    String value = skip ? "" : getString(key);
    try {
      return GsonProvider.getGson().fromJson(value, objectType);
    } catch (JsonSyntaxException e) {
      Logger3.logError("error obtaining object from storage : " + e.getMessage());
      return null;
    }
  }

  /** Returns an object that's stored in the preferences as JSON. */
  public Object getObjectUnfiltered(String key, Type objectType) {
    String value = getString(key);
    try {
      // Same as getObject, but parses with the unfiltered Gson from GsonProvider.
      return GsonProvider.getUnfilteredGson().fromJson(value, objectType);
    } catch (JsonSyntaxException e) {
      Logger3.logError("error obtaining object from storage : " + e.getMessage());
      return null;
    }
  }

  /**
   * Returns an object that's stored in the preferences as JSON, or the default value if there is
   * none or it can't be read.
   */
  public Object getObjectOrDefault(String key, Type objectType, Object defaultValue) {
    String value = getString(key);
    Object ret;
    try {
      ret = GsonProvider.getGson().fromJson(value, objectType);
    } catch (JsonSyntaxException e) {
      Logger3.logError("error obtaining object from storage : " + e.getMessage());
      ret = null;
    }
    // The default covers three cases: a missing key, unparseable JSON, and JSON that decodes to
    // null.
    return ret != null ? ret : defaultValue;
  }

  public void removeValue(String key, boolean skip, boolean temp) {
    if (temp) {
      key = key + ":[is_temp]";
    }
    // With skip set, this call does nothing; temp targets the suffixed key.
    if (!skip) {
      preferences.edit().remove(key).apply();
    }
  }

  /** Deletes all the key/value pairs in the preferences. */
  public void clearAll() {
    preferences.edit().clear().apply();
    // The next getInstance builds a new instance. Anyone still holding the old one keeps writing
    // to the same preferences.
    instance = null;
  }

  public void clearTemporaryValues() {
    removeTemporaryEntries();
  }
}
