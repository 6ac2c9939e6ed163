// Stand-in for play-services-auth's internal zbp (the library is not served): the parcelable
// result that carries a saved Credential.
package com.google.android.gms.internal.auth_api;

import com.google.android.gms.auth.api.credentials.Credential;

public final class zbp {
    final Credential credential;

    public zbp(Credential credential) {
        this.credential = credential;
    }
}
