package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzaay;
import com.google.firebase.auth.AuthCredential;

/** Turns a credential into the backend's sign-in request. */
final class CredentialRequestMapper {

    private CredentialRequestMapper() {
    }

    static zzaay toRequest(AuthCredential credential, String tenantId) {
        return new zzaay(credential, tenantId);
    }
}
