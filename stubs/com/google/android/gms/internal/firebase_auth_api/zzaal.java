// Stand-in for firebase-auth's internal zzaal (the library is not served): the parcelable of a
// signed-in user's tokens, in the field order of AuthCredentialCreator2.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzaal {
    final String idToken;
    final long expirationTimeMillis;
    final boolean isNewUser;
    final String email;
    final String refreshToken;
    final String temporaryProof;
    final boolean isForExistingProvider;
    final String phoneNumber;

    public zzaal(String idToken, long expirationTimeMillis, boolean isNewUser, String email, String refreshToken, String temporaryProof, boolean isForExistingProvider, String phoneNumber) {
        this.idToken = idToken;
        this.expirationTimeMillis = expirationTimeMillis;
        this.isNewUser = isNewUser;
        this.email = email;
        this.refreshToken = refreshToken;
        this.temporaryProof = temporaryProof;
        this.isForExistingProvider = isForExistingProvider;
        this.phoneNumber = phoneNumber;
    }
}
