/*
 * Holds a Diffie-Hellman public value y as Bouncy Castle key parameters, and rejects an invalid y
 * in the constructor. The value must lie in the range 2 to p-2. When the parameters carry q, y
 * must also be in the order-q subgroup. For a safe prime p = 2q+1 this is tested with a Jacobi
 * symbol, and for any other p by checking y^q mod p == 1. Equality and hashing combine y with the
 * parent's parameter equality.
 */
package app.sdk;

import java.math.BigInteger;

public class DhPublicKey extends org.bouncycastle.crypto.params.DHKeyParameters
{
    private static final BigInteger ONE = BigInteger.valueOf((long)1);
    private static final BigInteger TWO = BigInteger.valueOf((long)2);

    // Jacobi symbol (bigInteger / bigInteger2), computed on word arrays
    private static int jacobi(final BigInteger bigInteger, final BigInteger bigInteger2) {
        // Both operands are copied into word arrays sized to the modulus. r is the numerator and
        // r2 the odd denominator, and bit 1 of n tracks the sign flips of the binary Jacobi
        // algorithm.
        final int bitLength = bigInteger2.bitLength();
        int[] r = org.bouncycastle.math.raw.Nat.fromBigInteger(bitLength, bigInteger);
        int[] r2 = org.bouncycastle.math.raw.Nat.fromBigInteger(bitLength, bigInteger2);
        int i = r2.length;
        int j = 0;
        int n = 0;
        while (true) {
            if (r[0] != 0) {
                final int b = Integer.numberOfTrailingZeros(r[0]);
                // Removing 2^b flips the sign when b is odd and r2 mod 8 is 3 or 5, since bit 1 of
                // (n2 ^ n2>>>1) is set exactly for those residues.
                if (b > 0) {
                    org.bouncycastle.math.raw.Nat.shiftDownBits(i, r, b, 0);
                    final int n2 = r2[0];
                    n ^= (b << 1 & (n2 ^ n2 >>> 1));
                }
                // The loop ends when the two values are equal, which leaves their gcd in r2.
                final int i2 = org.bouncycastle.math.raw.Nat.compare(i, r, r2);
                if (i2 == 0) {
                    break;
                }
                // Swapping applies quadratic reciprocity, and bit 1 of r[0] & r2[0] flips the sign
                // only when both values are 3 mod 4.
                if (i2 < 0) {
                    n ^= (r[0] & r2[0]);
                    final int[] array2 = r;
                    r = r2;
                    r2 = array2;
                }
                // i is the active word count, trimmed so later compares and subtracts skip zero
                // high words.
                while (r[i - 1] == 0) {
                    --i;
                }
                org.bouncycastle.math.raw.Nat.sub(i, r, r2, r);
            }
            else {
                // A zero low word drops 32 factors of two at once. This is an even count, so the
                // sign is unchanged.
                org.bouncycastle.math.raw.Nat.shiftDownWord(i, r, 0);
            }
        }
        int n4 = j;
        // A gcd other than one gives 0. Otherwise n bit 1 maps to 1 or -1, for example n = 2 gives
        // 1 - 2 = -1.
        if (org.bouncycastle.math.raw.Nat.isOne(i, r2)) {
            n4 = (1 - (n & 0x2));
        }
        return n4;
    }
    
    private BigInteger validatePublicValue(final BigInteger bigInteger, final org.bouncycastle.crypto.params.DHParameters dhParameters) {
        if (bigInteger == null) {
            throw new NullPointerException("y value cannot be null");
        }
        final BigInteger f = dhParameters.getP();
        if (bigInteger.compareTo(DhPublicKey.TWO) < 0 || bigInteger.compareTo(f.subtract(DhPublicKey.TWO)) > 0) {
            throw new IllegalArgumentException("invalid DH public key");
        }
        final BigInteger g = dhParameters.getQ();
        if (g != null) {
            // This is true only when p is odd and p >> 1 equals q, that is when p = 2q + 1.
            if (f.testBit(0) && f.bitLength() - 1 == g.bitLength() && f.shiftRight(1).equals(g)) {
                if (1 != jacobi(bigInteger, f)) {
                    throw new IllegalArgumentException("Y value does not appear to be in correct group");
                }
            }
            else if (!DhPublicKey.ONE.equals(bigInteger.modPow(g, f))) {
                throw new IllegalArgumentException("Y value does not appear to be in correct group");
            }
        }
        return bigInteger;
    }
    
    private BigInteger publicValue;
    
    public DhPublicKey(final BigInteger bigInteger, final org.bouncycastle.crypto.params.DHParameters dhParameters) {
        super(false, dhParameters);
        this.publicValue = this.validatePublicValue(bigInteger, dhParameters);
    }
    
    public BigInteger getPublicValue() {
        return this.publicValue;
    }
    
    @Override
    public boolean equals(final Object o) {
        return o instanceof DhPublicKey && ((DhPublicKey)o).getPublicValue().equals(this.publicValue) && super.equals(o);
    }
    
    @Override
    public int hashCode() {
        return this.publicValue.hashCode() ^ super.hashCode();
    }
}
