/*
 * Computes a SHAKE256 digest of the public key bytes, cut to a chosen length. Equality, hash code
 * and text form all depend only on those digest bytes.
 */
package app.sdk;

/**
 * Fingerprint of a public key: a digest of the key truncated to the given
 * number of bits, shown as colon-separated hexadecimal bytes.
 */
public class KeyFingerprint {
    /**
     * Lookup table from a nibble value 0-15 to its lowercase hex character.
     */
    private static char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    private final byte[] digest;

    public KeyFingerprint(byte[] publicKey) {
        // The default of 160 bits gives 20 digest bytes, shown as 20 hex pairs joined by 19
        // colons.
        this(publicKey, 160);
    }


    public KeyFingerprint(byte[] publicKey, int digestSizeBits) {
        digest = truncatedDigest(publicKey, digestSizeBits);
    }

    public static byte[] truncatedDigest(byte[] publicKey, int digestSizeBits) {
        // Only whole bytes are allowed: 160 passes and 12 throws. 0 passes and gives an empty
        // digest, which prints as an empty string.
        if (digestSizeBits % 8 != 0) {
            throw new IllegalArgumentException("bitLength must be a multiple of 8");
        }
        // SHAKE256 is an extendable-output function, so doFinal can fill an output of any
        // requested length.
        org.bouncycastle.crypto.digests.SHAKEDigest digest = new org.bouncycastle.crypto.digests.SHAKEDigest(256);

        digest.update(publicKey, 0, publicKey.length);

        int digestSizeBytes = digestSizeBits / 8;
        byte[] truncatedDigest = new byte[digestSizeBytes];

        digest.doFinal(truncatedDigest, 0, truncatedDigest.length);
        return truncatedDigest;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof KeyFingerprint) {
            KeyFingerprint other = (KeyFingerprint) obj;
            // Fingerprints compare by digest content, not by array identity.
            return org.bouncycastle.util.Arrays.areEqual(other.digest, digest);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(digest);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i != digest.length; i++) {
            if (i > 0) {
                sb.append(":");
            }
            // The byte is sign-extended when promoted to int, so the mask is needed. Byte 0xA7
            // shifts to a large int, masks to 0xA, and prints as a7 together with its low nibble.
            sb.append(hexDigits[(digest[i] >>> 4) & 0xF]);
            sb.append(hexDigits[digest[i] & 0xF]);
        }
        return sb.toString();
    }
}
