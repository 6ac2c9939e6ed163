package app.sdk;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.util.Arrays;

public class ByteArrayValue extends ASN1Object {
    private byte[] data;

    /**
     * The constructor and getBytes both go through Arrays.clone instead of storing or returning
     * the array directly.
     */
    public ByteArrayValue(byte[] data) {
        this.data = Arrays.clone(data);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new DEROctetString(this.getBytes());
    }

    /**
     * Gets a copy of the raw byte array
     * @return the byte array
     */
    public byte[] getBytes() {
        return Arrays.clone(this.data);
    }
}
