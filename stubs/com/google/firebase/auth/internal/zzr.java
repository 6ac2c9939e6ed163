// Stand-in for firebase-auth's internal zzr (the library is not served): the result of a
// sign-in, holding the signed-in user.
package com.google.firebase.auth.internal;

public final class zzr {
    final zzx user;

    public zzr(zzx user) {
        this.user = user;
    }
}
