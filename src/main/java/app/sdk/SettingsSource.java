/*
 * Combines SourceBase, ReadableSource and ObservableSource and adds one accessor returning
 * Preferences.
 */
package app.sdk;

public interface SettingsSource extends SourceBase, ReadableSource, ObservableSource {
    Preferences getPreferences();
}
