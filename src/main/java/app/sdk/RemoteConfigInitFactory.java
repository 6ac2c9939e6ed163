package app.sdk;

import javax.inject.Provider;

/** Provides the transport of a performance module. */
final class RemoteConfigInitFactory {

    private RemoteConfigInitFactory() {
    }

    static Provider<com.google.firebase.inject.Provider<RemoteConfigInit>> create(PerformanceModule module) {
        return module::providesTransport;
    }
}
