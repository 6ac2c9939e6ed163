package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzaal;
import com.google.firebase.auth.internal.zzx;

/** Told of a signed-in user and the tokens the user was signed in with. */
public interface UserUpdateCallback {
    void onUserUpdated(zzaal tokens, zzx user);
}
