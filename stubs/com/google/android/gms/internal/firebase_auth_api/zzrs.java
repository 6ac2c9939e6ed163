// Stand-in for firebase-auth's internal zzrs (the library is not served): the request for the
// sign-in methods of an email.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzrs {
    final String email;
    final String requestId;

    public zzrs(String email, String requestId) {
        this.email = email;
        this.requestId = requestId;
    }
}
