package app.sdk;

import android.content.Context;

/** A client of the settings store, made by ContextClientFactory. */
public class SettingsClient {
    final Context context;
    final SettingsStore store;

    public SettingsClient(Context context, SettingsStore store) {
        this.context = context;
        this.store = store;
    }
}
