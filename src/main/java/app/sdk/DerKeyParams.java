package app.sdk;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * The DER form is a sequence of two integers followed by five octet strings.
 */
public class DerKeyParams extends Asn1Encodable {

    private int cost;
    private int blockSize;
    private byte[] keyA;
    private byte[] keyB;
    private byte[] digest;
    private byte[] pointA;
    private byte[] pointB;

    public DerKeyParams(int cost, int blockSize, BinaryField keyKeyA, FieldPolynomial keyPair, KeyPermutation pointA, KeyPermutation pointB, ParameterSet digest) {
        this.cost = cost;
        this.blockSize = blockSize;
        this.keyA = keyKeyA.encode();
        this.keyB = keyPair.encode();
        this.digest = digest.encode();
        this.pointA = pointA.encode();
        this.pointB = pointB.encode();
    }

    /**
     * Null input returns null. Any other non-instance is parsed as a sequence, and
     * ASN1Sequence.getInstance throws on unsuitable input.
     */
    public static DerKeyParams getInstance(Object obj) {
        if (obj instanceof DerKeyParams) {
            return (DerKeyParams) obj;
        }
        if (obj != null) {
            return new DerKeyParams(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * Sequence order is cost, blockSize, keyA, keyB, pointA, pointB, digest. It must stay in step
     * with toASN1Primitive and differs from the constructor's argument order.
     */
    private DerKeyParams(ASN1Sequence sequence) {
        // A wrong element type throws ClassCastException. Fewer than seven elements also fails.
        this.cost = ((ASN1Integer) sequence.getObjectAt(0)).R();
        this.blockSize = ((ASN1Integer) sequence.getObjectAt(1)).R();
        this.keyA = ((ASN1OctetString) sequence.getObjectAt(2)).getOctets();
        this.keyB = ((ASN1OctetString) sequence.getObjectAt(3)).getOctets();
        this.pointA = ((ASN1OctetString) sequence.getObjectAt(4)).getOctets();
        this.pointB = ((ASN1OctetString) sequence.getObjectAt(5)).getOctets();
        this.digest = ((ASN1OctetString) sequence.getObjectAt(6)).getOctets();
    }

    public int getBlockSize() {
        return blockSize;
    }

    public int getCost() {
        return cost;
    }

    /**
     * Getters build a new object from the stored bytes on every call.
     */
    public KeyPermutation getPointA() {
        return new KeyPermutation(pointA);
    }

    public KeyPermutation getPointB() {
        return new KeyPermutation(pointB);
    }

    public ParameterSet getDigest() {
        return new ParameterSet(digest);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector bytes = new ASN1EncodableVector();
        bytes.add(new ASN1Integer(cost));
        bytes.add(new ASN1Integer(blockSize));
        bytes.add(new DEROctetString(keyA));
        bytes.add(new DEROctetString(keyB));
        bytes.add(new DEROctetString(pointA));
        bytes.add(new DEROctetString(pointB));
        bytes.add(new DEROctetString(digest));

        return new DERSequence(bytes);
    }

    public BinaryField getKeyA() {
        return new BinaryField(keyA);
    }

    /**
     * Combines a fresh getKeyA() result with the stored keyB bytes.
     */
    public FieldPolynomial getKeyPair() {
        return new FieldPolynomial(getKeyA(), keyB);
    }
}
