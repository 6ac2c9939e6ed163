// Stand-in for firebase-auth's internal zzsm (the library is not served): the sign-in with a
// credential request, as sent.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzsm {
    final zzaay request;

    public zzsm(zzaay request) {
        this.request = request;
    }
}
