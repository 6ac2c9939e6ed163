/*
 * Buffers input into 4-byte words and hands each full word to the subclass's compressBlock, while
 * counting every byte fed in. finish() pads until a word has been compressed, passes the bit count
 * to writeLength, then calls produceOutput, so subclasses supply these three hooks. copyFrom and
 * the copy constructor duplicate the buffer, fill level and count.
 */
package app.sdk;

public abstract class BlockDigest implements org.bouncycastle.crypto.ExtendedDigest, org.bouncycastle.util.Memoable {
    /**
     * Holds the bytes of the current partial word; bufferOffset counts how many are filled and
     * stays below 4 between calls.
     */
    private final byte[] buffer;
    private int bufferOffset;
    /**
     * Total bytes passed through update, including any padding bytes added by finish.
     */
    private long byteCount;

    protected void copyFrom(app.sdk.BlockDigest other) {
        byte[] source = other.buffer;
        System.arraycopy(source, 0, this.buffer, 0, source.length);
        this.bufferOffset = other.bufferOffset;
        this.byteCount = other.byteCount;
    }

    public void finish() {
        // Taken before padding, because padding bytes also go through update and raise byteCount;
        // e.g. 5 bytes give 40 bits.
        long bitLength = this.byteCount << 3;

        // Pad with a single 0x80 byte, then zeros until the buffer has been flushed
        byte b = -128;

        // Exits only once a word is compressed: with 3 bytes buffered a single 0x80 completes it,
        // with none buffered 0x80 plus three zeros are needed.
        while (true) {
            update(b);
            if (this.bufferOffset == 0) {
                break;
            }
            b = 0;
        }
        writeLength(bitLength);
        produceOutput();
    }

    protected BlockDigest() {
        this.buffer = new byte[4];
        this.bufferOffset = 0;
    }

    protected abstract void compressBlock(byte[] block, int offset);

    protected abstract void produceOutput();

    protected abstract void writeLength(long bitLength);

    protected BlockDigest(BlockDigest blockDigest) {
        this.buffer = new byte[4];
        copyFrom(blockDigest);
    }

    @Override 
    public int getByteLength() {
        return 64;
    }

    @Override 
    public void reset() {
        this.byteCount = 0;
        this.bufferOffset = 0;
        
        int i = 0;
        while (true) {
            byte[] buf = this.buffer;
            if (i >= buf.length) {
                return;
            }
            buf[i] = 0;
            i++;
        }
    }

    @Override 
    public void update(byte b) {
        byte[] buf = this.buffer;
        int index = this.bufferOffset;
        this.bufferOffset = index + 1;
        buf[index] = b;
        if (this.bufferOffset == buf.length) {
            compressBlock(buf, 0);
            this.bufferOffset = 0;
        }
        this.byteCount++;
    }

    @Override 
    public void update(byte[] input, int offset, int length) {
        // Negative lengths count as zero, so nothing is read and byteCount is unchanged.
        int max = Math.max(0, length);
        int pos = 0;
        // Fill up a partially filled buffer first
        if (this.bufferOffset != 0) {
            pos = 0;
            while (pos < max) {
                byte[] buf = this.buffer;
                int index = this.bufferOffset;
                this.bufferOffset = index + 1;
                buf[index] = input[pos + offset];
                pos = pos + 1;
                if (this.bufferOffset == 4) {
                    compressBlock(buf, 0);
                    this.bufferOffset = 0;
                    break;
                }
            }
        }
        // Process whole 4-byte words directly from the input
        int blockEnd = max - ((max - pos) & 3);
        while (true) {
            if (pos >= blockEnd) {
                break;
            }
            compressBlock(input, offset + pos);
            pos += 4;
        }
        // Fewer than 4 bytes can remain here, so the buffer never fills in this loop and no
        // compression is needed.
        while (pos < max) {
            byte[] buf = this.buffer;
            int index = this.bufferOffset;
            this.bufferOffset = index + 1;
            buf[index] = input[offset + pos];
            pos++;
        }
        this.byteCount += max;
    }
}
