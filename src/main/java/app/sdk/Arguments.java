/*
 * Maps names to Operation and Operator constants, rejects argument lists of the wrong length, and
 * turns doubles into ints by truncation or 32-bit wraparound.
 */
package app.sdk;

import java.util.List;

/**
 * Argument checks and number conversions of the older script runtime.
 */
public final class Arguments {

    private Arguments() {
    }

    public static Operation parseOperation(String name) {
        return Operation.valueOf(name);
    }

    public static Operator toOperator(String name) {
        return Operator.valueOf(name);
    }

    public static void checkCount(String name, int count, List args) {
        if (args.size() != count) {
            // E.g. checkCount("add", 2, [x]) throws "add operation requires 2 parameters found 1".
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }

    public static void checkArgumentCount(String name, int count, List args) {
        checkCount(name, count, args);
    }

    public static int toInt(double value) {
        return (int) value;
    }

    /** As JavaScript's ToInt32: NaN and infinities are 0, others wrap modulo 2^32. */
    public static int toInt32(double value) {
        return (int) toUint32(value);
    }

    public static long toUint32(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        // Truncates toward zero, then keeps the low 32 bits: -1.5 becomes -1, and -1 & 0xFFFFFFFF
        // is 4294967295, which toInt32 casts back to -1.
        return (long) (Math.signum(value) * Math.floor(Math.abs(value))) & 0xFFFFFFFFL;
    }
}
