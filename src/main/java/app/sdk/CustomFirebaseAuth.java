package app.sdk;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Passes both arguments unchanged to FirebaseAuth and adds no behaviour of its own.
 */
public final class CustomFirebaseAuth extends FirebaseAuth {

    public CustomFirebaseAuth(AppHandle appHandle, DependencyProvider dependencyProvider) {
        super(appHandle, dependencyProvider);
    }
}
