/*
 * Builds an EcPrivateKeyImpl from a key format object.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;

import com.google.android.gms.internal.firebase_auth_api.b5;
import com.google.android.gms.internal.firebase_auth_api.e5;
import com.google.android.gms.internal.firebase_auth_api.k5;

final class EcPrivateKeyFactory extends KeyFactory2 {

    @Override
    public final Object createPrivateKey(KeyFormat keyFormat) throws GeneralSecurityException {
        e5 keyProto = (e5) keyFormat;
        b5 params = keyProto.I().F();
        k5 kemParams = params.I();
        ECPrivateKey privateKey = EcKeyUtil.toPrivateKey(EncodingUtil.toBigInteger(kemParams.J()), keyProto.J().N());
        HashType hashType = new HashType(params.E().H());
        return new EcPrivateKeyImpl(privateKey, kemParams.H().N(), EncodingUtil.toUnsignedBytes(kemParams.K()), EncodingUtil.toBytes(params.L()), hashType);
    }

    EcPrivateKeyFactory(Class cls) {
        super(cls);
    }
}
