/*
 * Turns seven providers into one provider of PerformanceMonitor. Two of its parameters are javax
 * providers of Firebase providers, so the monitor receives the Firebase provider itself rather
 * than a value it would provide.
 */
package app.sdk;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

/** Makes a performance monitor from the providers of its parts, each asked when it is made. */
final class PerformanceMonitorFactory {

    private PerformanceMonitorFactory() {
    }

    static Provider<PerformanceMonitor> create(Provider<FirebaseApp> app,
            Provider<com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.c>> remoteConfig,
            Provider<SessionConfig> sessionConfig, Provider<com.google.firebase.inject.Provider<RemoteConfigInit>> transport,
            Provider<RemoteConfigManager> remoteConfigManager, Provider<com.google.firebase.perf.config.a> configResolver,
            Provider<SessionManager> sessionManager) {
        // Every get asks all seven providers again and builds a new monitor; unlike
        // Providers.memoize, nothing is kept. The argument order must match the PerformanceMonitor
        // constructor.
        return () -> new PerformanceMonitor(app.get(), remoteConfig.get(), sessionConfig.get(), transport.get(),
                remoteConfigManager.get(), configResolver.get(), sessionManager.get());
    }
}
