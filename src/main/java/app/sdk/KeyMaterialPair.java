/*
 * Holds two key descriptors built from one byte array: the given bytes and the bytes KeyDerivation
 * derives from them. Instances come only from create, and any GeneralSecurityException from
 * derivation propagates to the caller.
 */
package app.sdk;

import java.security.GeneralSecurityException;

final class KeyMaterialPair implements KeyHolder {
    private final Descriptor keyPartA;
    private final Descriptor keyPartB;

    private KeyMaterialPair(byte[] keyMaterialA, byte[] keyMaterialB) {
        keyPartA = Descriptor.copyOf(keyMaterialA);
        keyPartB = Descriptor.copyOf(keyMaterialB);
    }

    static KeyMaterialPair create(byte[] bytes) throws GeneralSecurityException {
        return new KeyMaterialPair(bytes, KeyDerivation.derive(bytes));
    }
}
