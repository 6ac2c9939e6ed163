/*
 * Holds a permutation of 0..n-1 and converts it to and from a little-endian byte form. That form
 * is a 4-byte count n followed by n entries, each ceilLog256(n-1) bytes wide. The decoding
 * constructor checks the total length and then that the entries form a permutation, and encode
 * writes the same layout. equals and hashCode compare the entry arrays.
 */
package app.sdk;

import org.bouncycastle.pqc.legacy.math.linearalgebra.IntegerFunctions;
import org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions;
import org.bouncycastle.util.Arrays;

/**
 * An immutable permutation of {0, 1, ..., n-1}.
 */
public class Permutation {
    private int[] permutation;

    /**
     * Constructs a Permutation instance from a byte encoding.
     * Throws an IllegalArgumentException if the encoding is not valid.
     */
    public Permutation(byte[] encoded) {
        // At least one entry byte must follow the 4-byte count.
        if (encoded.length <= 4) {
            throw new IllegalArgumentException("invalid encoding");
        }
        int n = LittleEndianConversions.OS2IP(encoded, 0);
        // For example, n=300 gives n-1=299, which needs 2 bytes, so a valid encoding is
        // 4+300*2=604 bytes long.
        int byteCount = IntegerFunctions.ceilLog256(n - 1);
        if (encoded.length != n * byteCount + 4) {
            throw new IllegalArgumentException("invalid encoding");
        }
        permutation = new int[n];
        for (int i = 0; i < n; ++i) {
            permutation[i] = LittleEndianConversions.OS2IP(encoded, 4 + i * byteCount, byteCount);
        }
        // Range and duplicate checks run only after every entry has been read.
        if (!isPermutation(permutation)) {
            throw new IllegalArgumentException("invalid encoding");
        }
    }

    /**
     * Each value must lie in [0, n) and occur once; with n values, that means every value from 0
     * to n-1 appears.
     */
    private boolean isPermutation(int[] permutation) {
        int n = permutation.length;
        boolean[] used = new boolean[n];
        for (int i = 0; i < n; ++i) {
            int index = permutation[i];
            if (index < 0 || index >= n || used[index]) {
                return false;
            }
            used[index] = true;
        }
        return true;
    }

    /**
     * Returns a byte encoding of a Permutation instance.
     */
    public byte[] encode() {
        int n = permutation.length;
        int byteCount = IntegerFunctions.ceilLog256(n - 1);
        byte[] encoding = new byte[4 + n * byteCount];
        LittleEndianConversions.I2OSP(n, encoding, 0);
        for (int i = 0; i < n; ++i) {
            LittleEndianConversions.I2OSP(permutation[i], encoding, 4 + i * byteCount, byteCount);
        }
        return encoding;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Permutation)) {
            return false;
        }
        Permutation otherPermutation = (Permutation) other;
        // Two instances are equal when their entry arrays match element by element.
        return Arrays.areEqual(this.permutation, otherPermutation.permutation);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(permutation);
    }
    @Override
    public String toString() {
        // Decoded instances always have at least one entry, because their encoding is longer than
        // 4 bytes.
        String result = "[" + permutation[0];
        for (int i = 1; i < permutation.length; ++i) {
            result += ", " + permutation[i];
        }
        result = result + "]";
        return result;
    }
}
