// Stand-in for firebase-auth's internal zzaay (the library is not served): the request that
// signs in with a credential, for a tenant.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.AuthCredential;

public final class zzaay {
    final AuthCredential credential;
    final String tenantId;

    public zzaay(AuthCredential credential, String tenantId) {
        this.credential = credential;
        this.tenantId = tenantId;
    }
}
