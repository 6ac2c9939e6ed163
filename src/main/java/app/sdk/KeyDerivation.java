package app.sdk;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.subtle.X25519;

/** Derives the public half of a key pair from its private half. */
final class KeyDerivation {
    private KeyDerivation() {
    }

    static byte[] derive(byte[] privateKey) throws GeneralSecurityException {
        return X25519.publicFromPrivate(privateKey);
    }
}
