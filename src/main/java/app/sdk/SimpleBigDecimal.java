/*
 * Fixed-point binary number: value holds the number times 2^scale, so at scale 2 the BigInteger 5
 * stands for 1.25. Addition and subtraction need both operands at the same scale. setScale
 * converts between scales by shifting. toString prints the fractional part as binary digits.
 */
package app.sdk;

import org.bouncycastle.math.ec.ECConstants;

import java.math.BigInteger;

class SimpleBigDecimal {
    private final BigInteger value;
    private final int scale;

    public SimpleBigDecimal(BigInteger value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        this.value = value;
        this.scale = scale;
    }

    /**
     * Called by add, and through it by subtract; throws on any scale mismatch.
     */
    private void checkScale(SimpleBigDecimal qw) {
        if (scale != qw.scale) {
            throw new IllegalArgumentException("Only SimpleBigDecimal of same scale allowed in arithmetic operations");
        }
    }

    public SimpleBigDecimal add(SimpleBigDecimal qw) {
        checkScale(qw);
        return new SimpleBigDecimal(value.add(qw.value), scale);
    }

    /**
     * Shifts by the scale difference. Lowering the scale shifts right and drops low bits; for
     * example, value 5 at scale 2 moved to scale 0 gives 1.
     */
    public SimpleBigDecimal setScale(int newScale) {
        if (newScale < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        } else if (newScale == this.scale) {
            return this;
        } else {
            return new SimpleBigDecimal(value.shiftLeft(newScale - this.scale), newScale);
        }
    }

    /**
     * Scales the integer up instead of truncating value, so fractional bits still count: 1.25
     * compared with 1 gives 1.
     */
    public int compareToScaled(BigInteger integer) {
        return value.compareTo(integer.shiftLeft(scale));
    }

    /**
     * shiftRight floors, so -1.25 (value -5, scale 2) gives -2.
     */
    public BigInteger toBigInteger() {
        return value.shiftRight(scale);
    }

    /**
     * Equal only when both value and scale match, so 1 at scale 0 and 2 at scale 1 are not equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        } else if (!(o instanceof SimpleBigDecimal)) {
            return false;
        } else {
            SimpleBigDecimal other = (SimpleBigDecimal) o;
            return !value.equals(other.value) || scale != other.scale ? false : result;
        }
    }

    public int getScale() {
        return scale;
    }

    public SimpleBigDecimal negate() {
        return new SimpleBigDecimal(value.negate(), scale);
    }

    /**
     * Adds one half and floors. One half is 1 at scale 1, moved to this scale: value 6 at scale 2
     * (1.5) plus 2 is 8, which floors to 2. At scale 0 the half shifts down to 0.
     */
    public BigInteger roundToBigInteger() {
        return add(new SimpleBigDecimal(ECConstants.ONE, 1).setScale(scale)).toBigInteger();
    }

    @Override
    public int hashCode() {
        return value.hashCode() ^ scale;
    }

    /**
     * Shifts the whole number to this scale before subtracting.
     */
    public SimpleBigDecimal subtractInteger(BigInteger integer) {
        return new SimpleBigDecimal(value.subtract(integer.shiftLeft(scale)), scale);
    }

    /**
     * Goes through add, so the scale check applies.
     */
    public SimpleBigDecimal subtract(SimpleBigDecimal qw) {
        return add(qw.negate());
    }

    /**
     * Splits the number into a floored integer part and a remainder of scale bits. For negative
     * values the remainder becomes 2^scale minus itself, and a nonzero remainder moves the integer
     * part one toward zero. Trace for value -5 at scale 2: floor -2, remainder 3, flipped to 1,
     * integer -1, printed -1.01.
     */
    @Override
    public String toString() {
        if (scale == 0) {
            return value.toString();
        } else {
            BigInteger bigInteger = toBigInteger();
            BigInteger remainder = value.subtract(bigInteger.shiftLeft(scale));
            if (value.signum() == -1) {
                remainder = ECConstants.ONE.shiftLeft(scale).subtract(remainder);
            }
            if (bigInteger.signum() == -1 && !remainder.equals(ECConstants.ZERO)) {
                bigInteger = bigInteger.add(ECConstants.ONE);
            }
            String intString = bigInteger.toString();
            char[] fraction = new char[scale];
            String remainderString = remainder.toString(2);
            int len = remainderString.length();
            // Pads with leading '0' characters (48) so the fraction has scale digits; remainder 1
            // at scale 3 gives 001.
            for (int i = 0; i < scale - len; ++i) {
                fraction[i] = 48;
            }
            for (int i = 0; i < len; ++i) {
                fraction[scale - len + i] = remainderString.charAt(i);
            }
            String fracString = new String(fraction);
            return (new StringBuffer()).append(intString).append(".").append(fracString).toString();
        }
    }
}
