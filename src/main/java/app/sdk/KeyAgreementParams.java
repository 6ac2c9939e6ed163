/*
 * Bundles the private key, own public key and peer public key for a key agreement, plus extra data
 * bytes. The bytes are cloned on the way in and again on every read, so no caller can alter the
 * stored array.
 */
package app.sdk;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;

public class KeyAgreementParams implements AlgorithmParameterSpec {

    private PrivateKey privateKey;
    private PublicKey publicKey;
    private PublicKey peerPublicKey;
    private byte[] data;

    /**
     * Leaves every field null.
     */
    public KeyAgreementParams() {
    }

    public KeyAgreementParams(PrivateKey privateKey, PublicKey publicKey, PublicKey peerPublicKey, byte[] data) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.peerPublicKey = peerPublicKey;
        this.data = org.bouncycastle.util.Arrays.clone(data);
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public PublicKey getPeerPublicKey() {
        return peerPublicKey;
    }

    public byte[] getData() {
        return org.bouncycastle.util.Arrays.clone(data);
    }

}
