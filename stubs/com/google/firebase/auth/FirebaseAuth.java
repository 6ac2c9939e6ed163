// Stand-in for firebase-auth's FirebaseAuth (the library is not served): made for a FirebaseApp
// with the provider of its dependencies.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;

public class FirebaseAuth {
    final FirebaseApp app;
    final Provider dependencies;

    public FirebaseAuth(FirebaseApp app, Provider dependencies) {
        this.app = app;
        this.dependencies = dependencies;
    }
}
