/*
 * Subclasses FirebaseAuth, passing the app handle and dependency provider straight to its
 * constructor and adding nothing.
 */
package app.sdk;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.inject.Provider;

public final class CustomFirebaseAuth extends FirebaseAuth {

    public CustomFirebaseAuth(FirebaseApp appHandle, Provider dependencyProvider) {
        super(appHandle, dependencyProvider);
    }
}
