/*
 * Holds the four parts a performance monitor is given and hands them back unchanged through its
 * provides methods. The remote config manager, config resolver and session manager are built new
 * on each call instead. PerfConfigFactory wraps providesConfigResolver as a Provider, so every get
 * on that provider yields a fresh resolver.
 */
package app.sdk;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/** The parts the performance monitor is made of: those it is given, and its own settings and sessions. */
public final class PerformanceModule {

    private final FirebaseApp app;
    private final Provider<com.google.firebase.remoteconfig.c> remoteConfig;
    private final SessionConfig sessionConfig;
    private final Provider<RemoteConfigInit> transport;

    public PerformanceModule(FirebaseApp app, Provider<com.google.firebase.remoteconfig.c> remoteConfig, SessionConfig sessionConfig,
            Provider<RemoteConfigInit> transport) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.sessionConfig = sessionConfig;
        this.transport = transport;
    }

    FirebaseApp providesFirebaseApp() {
        return app;
    }

    Provider<com.google.firebase.remoteconfig.c> providesRemoteConfigComponent() {
        return remoteConfig;
    }

    SessionConfig providesSessionConfig() {
        return sessionConfig;
    }

    Provider<RemoteConfigInit> providesTransport() {
        return transport;
    }

    /**
     * Each of the three factory methods below returns a new instance on every call. Nothing is
     * cached here, so whether one instance is shared depends on the providers that call them.
     */
    RemoteConfigManager providesRemoteConfigManager() {
        return new RemoteConfigManager();
    }

    com.google.firebase.perf.config.a providesConfigResolver() {
        return new com.google.firebase.perf.config.a();
    }

    SessionManager providesSessionManager() {
        return new SessionManager();
    }
}
