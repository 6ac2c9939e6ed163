package app.sdk;

import javax.inject.Provider;

/** Provides the remote config component of a performance module. */
final class RemoteConfigFactory {

    private RemoteConfigFactory() {
    }

    static Provider<com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.c>> create(PerformanceModule module) {
        return module::providesRemoteConfigComponent;
    }
}
