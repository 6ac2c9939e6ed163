package app.sdk;

/** The preferences a SettingsSource gives access to. */
public interface Preferences {
}
