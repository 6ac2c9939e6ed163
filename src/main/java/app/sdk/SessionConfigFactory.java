package app.sdk;

import javax.inject.Provider;

/** Provides the session settings of a performance module. */
final class SessionConfigFactory {

    private SessionConfigFactory() {
    }

    static Provider<SessionConfig> create(PerformanceModule module) {
        return module::providesSessionConfig;
    }
}
