package app.sdk;

public class ByteArrayWrapper implements CryptoParams {

    private CryptoParams inner;

    private byte[] bytes;

    public ByteArrayWrapper(CryptoParams inner, byte[] bytes) {
        this(inner, bytes, 0, bytes.length);
    }

    public ByteArrayWrapper(CryptoParams inner, byte[] bytes, int offset, int length) {
        // The bytes are copied, so later changes to the caller's array are not seen. getBytes
        // hands out this internal copy.
        this.bytes = new byte[length];
        this.inner = inner;

        System.arraycopy(bytes, offset, this.bytes, 0, length);
    }

    public CryptoParams getInner() {
        return inner;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
