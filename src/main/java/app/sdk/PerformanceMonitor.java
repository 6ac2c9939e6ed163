/*
 * Bundles the seven parts of Firebase performance monitoring into final, package-visible fields
 * that are set once in the constructor. PerformanceMonitorFactory builds it from providers. The
 * first four parts are those PerformanceModule is given, and the last three are those that module
 * makes itself.
 */
package app.sdk;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/** Firebase performance monitoring of an app, with the parts it works with. */
public final class PerformanceMonitor {

    final FirebaseApp app;
    final Provider<com.google.firebase.remoteconfig.c> remoteConfig;
    final SessionConfig sessionConfig;
    final Provider<RemoteConfigInit> transport;
    final RemoteConfigManager remoteConfigManager;
    final com.google.firebase.perf.config.a configResolver;
    final SessionManager sessionManager;

    /**
     * Package-private, so only code in app.sdk, such as PerformanceMonitorFactory, can build one.
     * Arguments are stored as given, with no null checks.
     */
    PerformanceMonitor(FirebaseApp app, Provider<com.google.firebase.remoteconfig.c> remoteConfig, SessionConfig sessionConfig,
            Provider<RemoteConfigInit> transport, RemoteConfigManager remoteConfigManager,
            com.google.firebase.perf.config.a configResolver, SessionManager sessionManager) {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.sessionConfig = sessionConfig;
        this.transport = transport;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
