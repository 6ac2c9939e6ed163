package app.sdk;

import com.google.firebase.perf.config.RemoteConfigManager;
import javax.inject.Provider;

/** Provides the remote settings of a performance module. */
final class RemoteConfigManagerFactory {

    private RemoteConfigManagerFactory() {
    }

    static Provider<RemoteConfigManager> create(PerformanceModule module) {
        return module::providesRemoteConfigManager;
    }
}
