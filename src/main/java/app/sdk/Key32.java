/*
 * Wraps exactly 32 key bytes as a Bouncy Castle non-private key parameter, copied in at
 * construction and copied out on request.
 */
package app.sdk;

/**
 * Holds a 32-byte key.
 */
public final class Key32 extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {

    private final byte[] key = new byte[32];

    /**
     * There is no length check here: an offset less than 32 bytes from the end makes arraycopy
     * throw IndexOutOfBoundsException.
     */
    public Key32(final byte[] buf, final int offset) {
        super(false);
        System.arraycopy(buf, offset, this.key, 0, 32);
    }

    private final static byte[] checkLength(final byte[] buf) {
        if (buf.length != 32) {
            throw new IllegalArgumentException("'buf' must have length 32");
        }
        return buf;
    }

    public Key32(final byte[] b) {
      this(checkLength(b), 0);
    }

    public void copyTo(final byte[] buf,
                       final int offset) {
        System.arraycopy(this.key, 0, buf, offset, 32);
    }

    /**
     * Returns a copy, so callers cannot alter the held key.
     */
    public byte[] getEncoded() {
        return org.bouncycastle.util.Arrays.clone(this.key);
    }
}
