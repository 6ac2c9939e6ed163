/*
 * Holds code-based key parameters as two ints and five byte arrays, converting between Bouncy
 * Castle linear-algebra objects and a DER SEQUENCE. The public constructor encodes a field, a
 * polynomial, two permutations and a matrix to bytes at once. getInstance parses the same seven
 * values from a sequence. Getters decode fresh objects from the stored bytes on every call, and
 * toASN1Primitive writes them back in parse order.
 */
package app.sdk;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class DerKeyParams extends org.bouncycastle.asn1.ASN1Object {

    private int cost;
    private int blockSize;
    private byte[] keyA;
    private byte[] keyB;
    private byte[] digest;
    private byte[] pointA;
    private byte[] pointB;

    public DerKeyParams(int cost, int blockSize, org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField keyKeyA, org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM keyPair, org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation pointA, org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation pointB, org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix digest) {
        this.cost = cost;
        this.blockSize = blockSize;
        this.keyA = keyKeyA.getEncoded();
        this.keyB = keyPair.getEncoded();
        this.digest = digest.getEncoded();
        this.pointA = pointA.getEncoded();
        this.pointB = pointB.getEncoded();
    }

    /**
     * An existing instance is returned as is, and null gives null. Anything else goes through
     * ASN1Sequence.getInstance, which throws IllegalArgumentException for input it cannot read as
     * a sequence.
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
     * Index order is cost, blockSize, keyA, keyB, pointA, pointB, digest, and it must match
     * toASN1Primitive. A sequence with fewer than seven elements, or one with the wrong element
     * types, throws here.
     */
    private DerKeyParams(ASN1Sequence sequence) {
        // intValueExact throws ArithmeticException when the INTEGER does not fit in an int.
        this.cost = ((ASN1Integer) sequence.getObjectAt(0)).intValueExact();
        this.blockSize = ((ASN1Integer) sequence.getObjectAt(1)).intValueExact();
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
     * A new Permutation is decoded on each call, so changes to the returned object never reach the
     * stored bytes.
     */
    public org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation getPointA() {
        return new org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation(pointA);
    }

    public org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation getPointB() {
        return new org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation(pointB);
    }

    public org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix getDigest() {
        return new org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix(digest);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // The digest is written last to match the parsing indices, although the public constructor
        // takes it as its final argument after both points.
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

    public org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField getKeyA() {
        return new org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField(keyA);
    }

    public org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM getKeyPair() {
        // keyB is decoded against the field rebuilt from keyA, so keyB cannot be read without
        // keyA.
        return new org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM(getKeyA(), keyB);
    }
}
