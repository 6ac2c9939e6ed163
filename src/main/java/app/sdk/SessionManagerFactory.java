package app.sdk;

import com.google.firebase.perf.session.SessionManager;
import javax.inject.Provider;

/** Provides the session manager of a performance module. */
final class SessionManagerFactory {

    private SessionManagerFactory() {
    }

    static Provider<SessionManager> create(PerformanceModule module) {
        return module::providesSessionManager;
    }
}
