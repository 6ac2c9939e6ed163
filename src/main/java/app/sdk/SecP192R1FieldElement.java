/*
 * Represents an element of a fixed prime field as an int array of limbs and carries out the field
 * arithmetic by delegating to BouncyCastle's SecP192R1Field and Nat192 routines. Apart from sqrt,
 * which returns this for zero and one, each operation that returns an element builds it on a
 * freshly created array, so results never alias their inputs. The BigInteger constructor accepts
 * only values from zero to fieldModulus minus one, and toBigInteger converts back.
 */
package app.sdk;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.custom.sec.SecP192R1Field;
import org.bouncycastle.math.raw.Nat192;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

public class SecP192R1FieldElement extends ECFieldElement.AbstractFp {
    public static final BigInteger fieldModulus = new BigInteger(1, Hex.decodeStrict("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFFFFFFFFFF"));

    /**
     * The protected constructor keeps the array it is given, not a copy, and hashCode reads six
     * limbs.
     */
    protected int[] limbs;

    public SecP192R1FieldElement() {
        this.limbs = Nat192.create();
    }

    public SecP192R1FieldElement(BigInteger x) {
        // Null, negative values and values at or above the modulus all throw, so every element
        // built from a BigInteger is already reduced.
        if (x == null || x.signum() < 0 || x.compareTo(fieldModulus) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP192R1FieldElement");
        }

        this.limbs = SecP192R1Field.fromBigInteger(x);
    }

    protected SecP192R1FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    @Override
    public ECFieldElement add(ECFieldElement b) {
        int[] z = Nat192.create();
        // Casting b means that an element of another field type throws ClassCastException instead
        // of being combined; multiply, subtract and divide cast the same way.
        SecP192R1Field.add(limbs, ((SecP192R1FieldElement) b).limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public ECFieldElement addOne() {
        int[] z = Nat192.create();
        SecP192R1Field.addOne(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public ECFieldElement divide(ECFieldElement b) {
        int[] z = Nat192.create();
        // b is inverted into z, and then z is multiplied by this value in place, with z serving as
        // both input and output.
        SecP192R1Field.inv(((SecP192R1FieldElement) b).limbs, z);
        SecP192R1Field.multiply(z, limbs, z);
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
        return Nat192.eq(limbs, o.limbs);
    }

    @Override
    public String getFieldName() {
        return "SecP192R1Field";
    }

    @Override
    public int getFieldSize() {
        return fieldModulus.bitLength();
    }

    @Override
    public ECFieldElement invert() {
        int[] z = Nat192.create();
        SecP192R1Field.inv(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public boolean isOne() {
        return Nat192.isOne(limbs);
    }

    @Override
    public int hashCode() {
        // The modulus hash is combined with a hash of the six limbs, so elements that are equal
        // under equals hash alike.
        return fieldModulus.hashCode() ^ Arrays.hashCode(limbs, 0, 6);
    }

    @Override
    public boolean isZero() {
        return Nat192.isZero(limbs);
    }

    @Override
    public ECFieldElement multiply(ECFieldElement b) {
        int[] z = Nat192.create();
        SecP192R1Field.multiply(limbs, ((SecP192R1FieldElement) b).limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public ECFieldElement negate() {
        int[] z = Nat192.create();
        SecP192R1Field.negate(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public ECFieldElement sqrt() {
        int[] x = this.limbs;
        // Zero and one are their own square roots, so this element is returned unchanged.
        if (Nat192.isZero(x) || Nat192.isOne(x)) {
            return this;
        }

        int[] tt0 = Nat192.create();
        int[] tt1 = Nat192.create();

        // The chain builds runs of one-bits in the exponent: tt0 becomes x^3, then x^(2^4-1),
        // x^(2^8-1) and so on, doubling each time until tt0 holds x^(2^128-1), and 62 more
        // squarings give x^((2^128-1)*2^62).
        SecP192R1Field.square(x, tt0);
        SecP192R1Field.multiply(tt0, x, tt0);
        SecP192R1Field.squareN(tt0, 2, tt1);
        SecP192R1Field.multiply(tt1, tt0, tt1);
        SecP192R1Field.squareN(tt1, 4, tt0);
        SecP192R1Field.multiply(tt0, tt1, tt0);
        SecP192R1Field.squareN(tt0, 8, tt1);
        SecP192R1Field.multiply(tt1, tt0, tt1);
        SecP192R1Field.squareN(tt1, 16, tt0);
        SecP192R1Field.multiply(tt0, tt1, tt0);
        SecP192R1Field.squareN(tt0, 32, tt1);
        SecP192R1Field.multiply(tt1, tt0, tt1);
        SecP192R1Field.squareN(tt1, 64, tt0);
        SecP192R1Field.multiply(tt0, tt1, tt0);
        SecP192R1Field.squareN(tt0, 62, tt0);
        SecP192R1Field.square(tt0, tt1);

        // Only a valid root if squaring it gives back the input
        return Nat192.eq(x, tt1) ? new SecP192R1FieldElement(tt0) : null;
    }

    @Override
    public ECFieldElement square() {
        int[] z = Nat192.create();
        SecP192R1Field.square(limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public ECFieldElement subtract(ECFieldElement b) {
        int[] z = Nat192.create();
        SecP192R1Field.subtract(limbs, ((SecP192R1FieldElement) b).limbs, z);
        return new SecP192R1FieldElement(z);
    }

    @Override
    public boolean testBitZero() {
        // True exactly when bit 0 of the value is set, that is, for odd values.
        return Nat192.getBit(limbs, 0) == 1;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat192.toBigInteger(limbs);
    }
}
