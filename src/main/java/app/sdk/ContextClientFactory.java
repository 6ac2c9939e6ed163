/*
 * Builds a SettingsClient from a Context and a SettingsStore taken from injected providers. Each
 * get() call pulls both values again and constructs a new SettingsClient through newInstance.
 */
package app.sdk;

import android.content.Context;

import javax.inject.Provider;

public final class ContextClientFactory implements InjectableProvider<SettingsClient> {

    private final Provider<Context> contextProvider;
    private final Provider<SettingsStore> settingsProvider;

    public ContextClientFactory(Provider<Context> provider, Provider<SettingsStore> provider2) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
    }

    public static ContextClientFactory create(Provider<Context> provider, Provider<SettingsStore> provider2) {
        return new ContextClientFactory(provider, provider2);
    }

    /**
     * The store is typed as Object and cast here, so any other type fails with ClassCastException.
     */
    public static SettingsClient newInstance(Context context, Object settingsStore) {
        return new SettingsClient(context, (SettingsStore) settingsStore);
    }

    @Override
    public SettingsClient get() {
        return newInstance(this.contextProvider.get(), this.settingsProvider.get());
    }
}
