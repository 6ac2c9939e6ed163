/*
 * Binder proxy fixed to the auth service interface named by its descriptor string.
 */
package app.sdk;

import android.os.IBinder;

public final class AuthServiceClient extends BinderProxy {
    AuthServiceClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
