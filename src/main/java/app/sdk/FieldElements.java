/*
 * Helpers for field elements stored as nine 64-bit limbs, least significant limb at index 0, with
 * an 18-limb array for double-width results. They copy, compare, test for zero or one, and convert
 * to a non-negative BigInteger.
 */
package app.sdk;

import java.math.BigInteger;
import org.bouncycastle.util.Pack;

public abstract class FieldElements {
    /**
     * Copies exactly nine limbs; each array needs nine slots from its offset, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static void copyWithOffset(long[] jArr, int i, long[] jArr2, int i2) {
        jArr2[i2 + 0] = jArr[i + 0];
        jArr2[i2 + 1] = jArr[i + 1];
        jArr2[i2 + 2] = jArr[i + 2];
        jArr2[i2 + 3] = jArr[i + 3];
        jArr2[i2 + 4] = jArr[i + 4];
        jArr2[i2 + 5] = jArr[i + 5];
        jArr2[i2 + 6] = jArr[i + 6];
        jArr2[i2 + 7] = jArr[i + 7];
        jArr2[i2 + 8] = jArr[i + 8];
    }

    public static void copy(long[] jArr, long[] jArr2) {
        jArr2[0] = jArr[0];
        jArr2[1] = jArr[1];
        jArr2[2] = jArr[2];
        jArr2[3] = jArr[3];
        jArr2[4] = jArr[4];
        jArr2[5] = jArr[5];
        jArr2[6] = jArr[6];
        jArr2[7] = jArr[7];
        jArr2[8] = jArr[8];
    }

    public static long[] newElement() {
        return new long[9];
    }

    public static long[] newWideElement() {
        return new long[18];
    }

    public static boolean isEqual(long[] jArr, long[] jArr2) {
        for (int i = 8; i >= 0; i--) {
            if (jArr[i] != jArr2[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOne(long[] jArr) {
        if (jArr[0] != 1) {
            return false;
        }
        for (int i = 1; i < 9; i++) {
            if (jArr[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isZero(long[] jArr) {
        for (int i = 0; i < 9; i++) {
            if (jArr[i] != 0) {
                return false;
            }
        }
        return true;
    }

    public static BigInteger toBigInteger(long[] jArr) {
        byte[] bArr = new byte[72];
        for (int i = 0; i < 9; i++) {
            long j = jArr[i];
            if (j != 0) {
                // Limb i lands at byte offset (8 - i) * 8 in big-endian order, so limb 0 fills
                // bytes 64 to 71 and limb 8 fills bytes 0 to 7; zero limbs are skipped because the
                // array starts zeroed.
                Pack.longToBigEndian(j, bArr, (8 - i) << 3);
            }
        }
        // Signum 1 reads the 72 bytes as unsigned, so a top limb with its high bit set still gives
        // a positive value.
        return new BigInteger(1, bArr);
    }
}
