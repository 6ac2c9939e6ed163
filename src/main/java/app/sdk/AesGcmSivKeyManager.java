/*
 * Registers a key manager for AES-GCM-SIV keys, but only when the platform's JCE can supply an
 * "AES/GCM-SIV/NoPadding" cipher. Once registered, it is used through the KeyManagerBase hooks:
 * parseKey turns serialized bytes into a d4 key, validateKey checks that key, and keyFactory
 * returns a factory bound back to this manager. Primitives are produced as AeadCipher by the
 * AeadPrimitiveFactory given to the base class.
 */
package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzadn;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class AesGcmSivKeyManager extends KeyManagerBase {

    AesGcmSivKeyManager() {
        super(com.google.android.gms.internal.firebase_auth_api.d4.class, new AeadPrimitiveFactory(AeadCipher.class));
    }

    /**
     * newKeyAllowed goes to the registry unchanged. When the cipher is absent, the call does
     * nothing and does not throw.
     */
    public static void registerIfSupported(boolean newKeyAllowed) throws GeneralSecurityException {
        // Register only when the platform provides the AES-GCM-SIV cipher.
        if (isAvailable()) {
            KeyTemplateRegistry.registerKeyManager(new AesGcmSivKeyManager(), newKeyAllowed);
        }
    }

    private static boolean isAvailable() {
        try {
            // Only the lookup matters and the returned Cipher is discarded; either lookup
            // exception counts as unsupported.
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
            return true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {
            return false;
        }
    }


    @Override
    public final void validateKey(KeyFormat key) throws GeneralSecurityException {
        // Only keys of the class given to the constructor are accepted; any other KeyFormat fails
        // this cast with ClassCastException.
        com.google.android.gms.internal.firebase_auth_api.d4 aesGcmSivKey = (com.google.android.gms.internal.firebase_auth_api.d4) key;
        // The version read from the key must equal 0, and the second check applies the AES
        // key-size rule to the value reached through I().i().
        KeyChecks.validateVersion(aesGcmSivKey.E(), 0);
        KeyChecks.validateAesKeySize(aesGcmSivKey.I().i());
    }

    /**
     * keySize goes into the template's format, while version is stored beside it in the entry
     * rather than in the format.
     */
    static KeyTemplateEntry newKey(int keySize, int version) {
        com.google.android.gms.internal.firebase_auth_api.f4 builder = com.google.android.gms.internal.firebase_auth_api.g4.F();
        builder.h(keySize);
        return new KeyTemplateEntry(
                (com.google.android.gms.internal.firebase_auth_api.g4) builder.d(),
                version);
    }

    @Override
    public final KeyFormatFactory keyFactory() {
        return new AesGcmSivKeyFactory(this, com.google.android.gms.internal.firebase_auth_api.g4.class);
    }

    @Override
    public final KeyMaterialKind keyMaterialType() {
        return KeyMaterialKind.SYMMETRIC;
    }

    @Override
    public final KeyFormat parseKey(com.google.android.gms.internal.firebase_auth_api.t serialized) throws zzadn {
        return com.google.android.gms.internal.firebase_auth_api.d4.H(serialized,
                com.google.android.gms.internal.firebase_auth_api.e0.a());
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesGcmSivKey";
    }
}
