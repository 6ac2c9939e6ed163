/*
 * Holds a 32-byte private Bouncy Castle key parameter, which is copied in from an array and handed
 * out by copy or clone.
 */
package app.sdk;

public final class FixedKey extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    private final byte[] keyBytes = new byte[32];

    public FixedKey(byte[] bytes) {
        this(validateLength(bytes), 0);
    }

    /**
     * Copies bytes offset through offset+31; if fewer than 32 bytes remain, arraycopy throws
     * IndexOutOfBoundsException.
     */
    public FixedKey(byte[] bytes, int offset) {
        super(false);
        System.arraycopy(bytes, offset, keyBytes, 0, 32);
    }

    private static byte[] validateLength(byte[] bytes) {
        if (bytes.length != 32) {
            throw new IllegalArgumentException("'buf' must have length 32");
        }
        return bytes;
    }

    public void copyTo(byte[] bytes, int offset) {
        System.arraycopy(keyBytes, 0, bytes, offset, keyBytes.length);
    }

    /**
     * Returning a clone keeps callers from altering the stored bytes.
     */
    public byte[] getEncoded() {
        return org.bouncycastle.util.Arrays.clone(keyBytes);
    }
}
