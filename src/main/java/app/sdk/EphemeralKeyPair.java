package app.sdk;

/**
 * A static public key and an ephemeral public key that share the same domain parameters.
 */
public class EphemeralKeyPair implements CipherParams {
    private PublicKey2 staticPublicKey;
    private PublicKey2 ephemeralPublicKey;

    /**
     * Creates an ephemeral key pair for a pair of public keys.
     *
     * @throws NullPointerException     if either key is null
     * @throws IllegalArgumentException if static and ephemeral keys do not have the same domain parameters
     */
    public EphemeralKeyPair(PublicKey2 staticPublicKey, PublicKey2 ephemeralPublicKey) {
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

    public PublicKey2 getEphemeralPublicKey() {
        return ephemeralPublicKey;
    }

    public PublicKey2 getStaticPublicKey() {
        return staticPublicKey;
    }
}
