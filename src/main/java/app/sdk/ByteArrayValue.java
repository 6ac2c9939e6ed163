package app.sdk;

public class ByteArrayValue extends Asn1Encodable {
    private byte[] data;

    /**
     * The constructor and getBytes both go through ByteArrays.copy instead of storing or returning
     * the array directly.
     */
    public ByteArrayValue(byte[] data) {
        this.data = ByteArrays.copy(data);
    }

    @Override
    public org.bouncycastle.asn1.n toAsn1Object() {
        return new org.bouncycastle.asn1.s0(this.getBytes());
    }

    /**
     * Gets a copy of the raw byte array
     * @return the byte array
     */
    public byte[] getBytes() {
        return ByteArrays.copy(this.data);
    }
}
