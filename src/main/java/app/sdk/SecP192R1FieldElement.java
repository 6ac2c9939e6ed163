package app.sdk;

import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;

/**
 * Element of the SecP192R1 prime field, held as six int limbs. Every operation shown writes a new
 * array and never modifies an existing one.
 */
public class SecP192R1FieldElement extends PublicKeyInfo.AbstractFp {
    public static final BigInteger fieldModulus = new BigInteger(1, Hex.b("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFFFFFFFFFF"));

    protected int[] limbs;

    public SecP192R1FieldElement() {
        this.limbs = Nat192.h();
    }

    public SecP192R1FieldElement(BigInteger x) {
        // Rejects null, negative values and values not below the modulus, so limbs always hold a
        // reduced value.
        if (x == null || x.signum() < 0 || x.compareTo(fieldModulus) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP192R1FieldElement");
        }

        this.limbs = SecP192R1Field.d(x);
    }

    /**
     * Keeps the array itself without copying it, so callers must pass a freshly filled array and
     * not touch it afterwards.
     */
    protected SecP192R1FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    @Override
    public PublicKeyInfo add(PublicKeyInfo b) {
        int[] z = Nat192.h();
        SecP192R1Field.a(limbs, ((SecP192R1FieldElement) b).limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public PublicKeyInfo addOne() {
        int[] z = Nat192.h();
        SecP192R1Field.b(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public PublicKeyInfo divide(PublicKeyInfo b) {
        int[] z = Nat192.h();
        SecP192R1Field.e(((SecP192R1FieldElement) b).limbs, z);
        SecP192R1Field.g(z, limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SecP192R1FieldElement)) {
            return false;
        }

        SecP192R1FieldElement o = (SecP192R1FieldElement) other;
        return Nat192.m(limbs, o.limbs);
    }

    @Override
    public int getFieldSize() {
        // Bit length of the shared modulus, the same for every element.
        return fieldModulus.bitLength();
    }

    @Override
    public PublicKeyInfo invert() {
        int[] z = Nat192.h();
        SecP192R1Field.e(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public boolean isOne() {
        return Nat192.s(limbs);
    }

    @Override
    public int hashCode() {
        // Hashes the same six limbs that equals compares, so equal elements get equal hashes.
        return fieldModulus.hashCode() ^ ArrayUtil.hashCode(limbs, 0, 6);
    }

    @Override
    public boolean isZero() {
        return Nat192.u(limbs);
    }

    @Override
    public PublicKeyInfo multiply(PublicKeyInfo b) {
        int[] z = Nat192.h();
        SecP192R1Field.g(limbs, ((SecP192R1FieldElement) b).limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public PublicKeyInfo negate() {
        int[] z = Nat192.h();
        SecP192R1Field.i(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    /**
     * A non-square input returns null, so callers must check the result.
     */
    @Override
    public PublicKeyInfo sqrt() {
        int[] x = this.limbs;
        // Zero and one are their own square roots and are returned unchanged.
        if (Nat192.u(x) || Nat192.s(x)) {
            return this;
        }

        int[] tt0 = Nat192.h();
        int[] tt1 = Nat192.h();

        SecP192R1Field.n(x, tt0);
        SecP192R1Field.g(tt0, x, tt0);
        SecP192R1Field.o(tt0, 2, tt1);
        SecP192R1Field.g(tt1, tt0, tt1);
        SecP192R1Field.o(tt1, 4, tt0);
        SecP192R1Field.g(tt0, tt1, tt0);
        SecP192R1Field.o(tt0, 8, tt1);
        SecP192R1Field.g(tt1, tt0, tt1);
        SecP192R1Field.o(tt1, 16, tt0);
        SecP192R1Field.g(tt0, tt1, tt0);
        SecP192R1Field.o(tt0, 32, tt1);
        SecP192R1Field.g(tt1, tt0, tt1);
        SecP192R1Field.o(tt1, 64, tt0);
        SecP192R1Field.g(tt0, tt1, tt0);
        SecP192R1Field.o(tt0, 62, tt0);
        SecP192R1Field.n(tt0, tt1);

        // Only a valid root if squaring it gives back the input
        return Nat192.m(x, tt1) ? new SecP192R1FieldElement(tt0) : null;
    }

    @Override
    public PublicKeyInfo square() {
        int[] z = Nat192.h();
        SecP192R1Field.n(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public PublicKeyInfo subtract(PublicKeyInfo b) {
        int[] z = Nat192.h();
        SecP192R1Field.q(limbs, ((SecP192R1FieldElement) b).limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public boolean testBitZero() {
        return Nat192.p(limbs, 0) == 1;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat192.H(limbs);
    }
}
