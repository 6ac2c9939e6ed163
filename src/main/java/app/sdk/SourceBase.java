package app.sdk;

/** One of the three source roles a SettingsSource combines. */
public interface SourceBase {
}
