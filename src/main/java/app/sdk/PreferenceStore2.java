/*
 * Declares writes of boolean, int, plain and secure string values, plus access to the underlying
 * storage.
 */
package app.sdk;

public interface PreferenceStore2 {

  void putBoolean(String key, boolean value);

  void putInt(String key, int value);

  void putString(String key, String val);

  void putSecureString(String key, String value);

  PreferenceStorage getStorage();
}
