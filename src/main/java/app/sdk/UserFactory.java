package app.sdk;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzx;

/** Makes the signed-in user of an app from the backend's account information. */
final class UserFactory {

    private UserFactory() {
    }

    static zzx createUser(FirebaseApp app, Object accountInfo) {
        return new zzx(app, accountInfo);
    }
}
