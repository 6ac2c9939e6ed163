package app.sdk;

import com.google.firebase.FirebaseApp;
import javax.inject.Provider;

/** Provides the app of a performance module. */
final class AppHandleFactory {

    private AppHandleFactory() {
    }

    static Provider<FirebaseApp> create(PerformanceModule module) {
        return module::providesFirebaseApp;
    }
}
