package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzaal;

/** Told of the answer of an auth backend call: the response, or the failure's status. */
public interface ApiCallback {

    void onSuccess(Object result);

    void onFailure(String status);

    /** The answer to a sign-in: the user's tokens and account information. */
    default void onSignedIn(zzaal tokens, Object accountInfo) {
        onSuccess(tokens);
    }
}
