/*
 * Supplies byte arrays to the pool: size is counted in bytes by array length, and new arrays are
 * allocated at the requested length.
 */
package app.sdk;

/**
 * A {@link ArrayPool} implementation for pooling byte arrays.
 */
public final class ByteArrayPool implements ArrayPool<byte[]> {

    @Override
    public int getMaxSize() {
        return 1;
    }

    @Override
    public int sizeOf(byte[] resource) {
        return resource.length;
    }

    @Override
    public byte[] newArray(int i) {
        return new byte[i];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }
}
