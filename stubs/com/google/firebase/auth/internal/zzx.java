// Stand-in for firebase-auth's internal zzx (the library is not served): the signed-in user of
// an app, made from the account information the backend returned.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;

public final class zzx {
    final FirebaseApp app;
    final Object accountInfo;

    public zzx(FirebaseApp app, Object accountInfo) {
        this.app = app;
        this.accountInfo = accountInfo;
    }
}
