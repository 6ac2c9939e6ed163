/*
 * Builds a RawKeyPrimitive from the value reached through the key's I() and N() accessors, after
 * casting the key to the p4 proto type. Any other key type fails that cast with a
 * ClassCastException.
 */
package app.sdk;

import java.security.GeneralSecurityException;

final class KeyPrimitiveFactory extends KeyFactory2 {

    KeyPrimitiveFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object getPrimitive(KeyProto key) throws GeneralSecurityException {
        com.google.android.gms.internal.firebase_auth_api.p4 protoKey = (com.google.android.gms.internal.firebase_auth_api.p4) key;
        return new RawKeyPrimitive(protoKey.I().N());
    }
}
