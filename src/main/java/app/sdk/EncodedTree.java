/*
 * Reads one length-prefixed record inside a shared byte array, starting at offset. The first byte
 * is the entry count n, followed by n pairs of type and value bytes, so a record spans 2n+1 bytes.
 * serialize copies that span to a ByteSink2, or a single zero byte for null, and toString renders
 * each entry as a symbol.
 */
package app.sdk;

public final class EncodedTree {
    private final byte[] data;
    private final int offset;

    EncodedTree(byte[] bArr, int i) {
        this.data = bArr;
        this.offset = i;
    }

    static void serialize(EncodedTree encodedTree, ByteSink2 byteSink2) {
        if (encodedTree == null) {
            byteSink2.writeByte(0);
            return;
        }
        byte[] bArr = encodedTree.data;
        int i = encodedTree.offset;
        byteSink2.writeBytes(bArr, i, (bArr[i] * 2) + 1);
    }

    public int getCount() {
        return this.data[this.offset];
    }

    public int getType(int i) {
        return this.data[this.offset + 1 + (i * 2)];
    }

    public int getValue(int i) {
        return this.data[this.offset + 2 + (i * 2)];
    }

    public String toString() {
        int count = getCount();
        StringBuilder sb = new StringBuilder(count * 2);
        for (int i = 0; i < count; i++) {
            int type = getType(i);
            if (type == 0) {
                sb.append('[');
            } else if (type == 1) {
                sb.append('.');
            } else if (type == 2) {
                sb.append('*');
            } else if (type != 3) {
                throw new AssertionError();
            } else {
                // Only type 3 prints its value, followed by ';'. Example: count 2 with entries (0,
                // x) and (3, 5) renders as "[5;".
                sb.append(getValue(i));
                sb.append(';');
            }
        }
        return sb.toString();
    }
}
