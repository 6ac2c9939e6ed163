package app.sdk;

import javax.inject.Provider;

/** Provides the settings resolver of a performance module. */
final class PerfConfigFactory {

    private PerfConfigFactory() {
    }

    static Provider<com.google.firebase.perf.config.a> create(PerformanceModule module) {
        return module::providesConfigResolver;
    }
}
