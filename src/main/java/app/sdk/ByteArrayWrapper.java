/*
 * Pairs Bouncy Castle cipher parameters with a private copy of a byte range, so later writes to
 * the caller's array do not reach it. getBytes hands out that internal copy itself.
 */
package app.sdk;

import org.bouncycastle.crypto.CipherParameters;

public class ByteArrayWrapper implements CipherParameters {

    private CipherParameters inner;

    private byte[] bytes;

    public ByteArrayWrapper(CipherParameters inner, byte[] bytes) {
        this(inner, bytes, 0, bytes.length);
    }

    public ByteArrayWrapper(CipherParameters inner, byte[] bytes, int offset, int length) {
        this.bytes = new byte[length];
        this.inner = inner;

        // Throws if offset and length fall outside the source array.
        System.arraycopy(bytes, offset, this.bytes, 0, length);
    }

    public CipherParameters getInner() {
        return inner;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
