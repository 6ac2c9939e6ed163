package app.sdk;

/**
 * A static public key and an ephemeral public key that share the same domain parameters.
 */
public class EphemeralKeyPair implements org.bouncycastle.crypto.CipherParameters {
    private org.bouncycastle.crypto.params.ECPublicKeyParameters staticPublicKey;
    private org.bouncycastle.crypto.params.ECPublicKeyParameters ephemeralPublicKey;

    /**
     * Creates an ephemeral key pair for a pair of public keys.
     *
     * @throws NullPointerException     if either key is null
     * @throws IllegalArgumentException if static and ephemeral keys do not have the same domain parameters
     */
    public EphemeralKeyPair(org.bouncycastle.crypto.params.ECPublicKeyParameters staticPublicKey, org.bouncycastle.crypto.params.ECPublicKeyParameters ephemeralPublicKey) {
        if (staticPublicKey == null) {
            throw new NullPointerException("staticPublicKey cannot be null");
        } else if (ephemeralPublicKey == null) {
            throw new NullPointerException("ephemeralPublicKey cannot be null");
        } else if (!staticPublicKey.getParameters().equals(ephemeralPublicKey.getParameters())) {
            throw new IllegalArgumentException("Static and ephemeral public keys have different domain parameters");
        }
        this.staticPublicKey = staticPublicKey;
        this.ephemeralPublicKey = ephemeralPublicKey;
    }

    public org.bouncycastle.crypto.params.ECPublicKeyParameters getEphemeralPublicKey() {
        return ephemeralPublicKey;
    }

    public org.bouncycastle.crypto.params.ECPublicKeyParameters getStaticPublicKey() {
        return staticPublicKey;
    }
}
