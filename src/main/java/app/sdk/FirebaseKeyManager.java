/*
 * Key creator that casts the incoming format to o3 and builds a GeneratedKey from two values read
 * from it.
 */
package app.sdk;

import java.security.GeneralSecurityException;

final class FirebaseKeyManager extends KeyCreator {
    FirebaseKeyManager(Class cls) {
        super(cls);
    }

    @Override
    public final Object createKey(KeyFormat keyFormat) throws GeneralSecurityException {
        // Any other KeyFormat fails this cast with ClassCastException.
        com.google.android.gms.internal.firebase_auth_api.o3 format = (com.google.android.gms.internal.firebase_auth_api.o3) keyFormat;
        return new GeneratedKey(format.J().N(), format.I().E());
    }
}
