package app.sdk;

/** The store of settings that a SettingsClient reads. */
public interface SettingsStore {
}
