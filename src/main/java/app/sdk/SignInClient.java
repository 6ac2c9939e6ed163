package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzrs;
import com.google.android.gms.internal.firebase_auth_api.zzsm;

/** The auth backend that the sign-in tasks send their requests to. */
public interface SignInClient {

    void fetchSignInMethods(zzrs request, ApiCallback callback);

    void signInWithCredential(zzsm request, ApiCallback callback);
}
