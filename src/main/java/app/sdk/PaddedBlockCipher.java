package app.sdk;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;

/**
 * Buffers input into blocks of the cipher's size. A full block is held back until more input
 * arrives or doFinal runs, so doFinal can pad when encrypting or strip padding when decrypting.
 */
public class PaddedBlockCipher extends org.bouncycastle.crypto.DefaultBufferedBlockCipher {
    org.bouncycastle.crypto.paddings.BlockCipherPadding padding;

    /**
     * Create a buffered block cipher with the default padding.
     *
     * @param cipher the underlying block cipher this buffering object wraps.
     */
    public PaddedBlockCipher(
            org.bouncycastle.crypto.BlockCipher cipher) {
        this(cipher, new org.bouncycastle.crypto.paddings.PKCS7Padding());
    }

    /**
     * Create a buffered block cipher with the given padding.
     *
     * @param cipher the underlying block cipher this buffering object wraps.
     * @param padding the padding type.
     */
    public PaddedBlockCipher(
            org.bouncycastle.crypto.BlockCipher cipher,
            org.bouncycastle.crypto.paddings.BlockCipherPadding padding) {
        this.cipher = cipher;
        this.padding = padding;
        // The buffer holds exactly one block.
        this.buf = new byte[cipher.getBlockSize()];
        this.bufOff = 0;
    }

    /**
     * Process the last block in the buffer, adding padding when encrypting
     * and removing it when decrypting.
     */
    @Override
    public int doFinal(
            byte[]      out,
            int         outOff)
            throws DataLengthException, IllegalStateException, InvalidCipherTextException {
        int blockSize = this.cipher.getBlockSize();
        int resultLen;

        if (this.forEncryption) {
            int len;
            // A full buffer means its block is emitted plus a whole padding block. With 16-byte
            // blocks and outOff 0, out needs at least 32 bytes.
            if (this.bufOff == blockSize) {
                if (blockSize * 2 + outOff > out.length) {
                    reset();
                    throw new OutputLengthException("output buffer too short");
                }
                len = this.cipher.processBlock(this.buf, 0, out, outOff);
                this.bufOff = 0;
            } else {
                len = 0;
            }

            // Padding fills buf from bufOff to the end; with bufOff 0 the whole block is padding.
            padding.addPadding(this.buf, this.bufOff);

            resultLen = len + this.cipher.processBlock(this.buf, 0, out, outOff + len);
        } else {
            // Decryption input must be a whole number of blocks, so the buffer must be full here.
            if (this.bufOff != blockSize) {
                reset();
                throw new DataLengthException("last block incomplete in decryption");
            }

            org.bouncycastle.crypto.BlockCipher engine = this.cipher;
            byte[] block = this.buf;
            // The last block is decrypted in place in buf.
            int len = engine.processBlock(block, 0, block, 0);
            this.bufOff = 0;

            try {
                // Only the non-padding bytes are copied out: a 16-byte block with 4 padding bytes
                // yields 12. A padding error resets state before being rethrown.
                resultLen = len - padding.padCount(this.buf);
                System.arraycopy(this.buf, 0, out, outOff, resultLen);
            } catch (Throwable e) {
                reset();
                throw e;
            }
        }

        // reset() is called on success as well as on every error path.
        reset();

        return resultLen;
    }

    /**
     * initialise the cipher.
     *
     * @param forEncryption if true the cipher is initialised for
     *            encryption, if false for decryption.
     * @param params
     *            the key and other data required by the cipher.
     * @exception IllegalArgumentException if the params argument is
     *                inappropriate.
     */
    @Override
    public void init(
            boolean forEncryption,
            org.bouncycastle.crypto.CipherParameters params)
            throws IllegalArgumentException {
        this.forEncryption = forEncryption;

        reset();

        // The random source goes to the padding and the inner parameters to the cipher; without it
        // the padding gets null.
        if (params instanceof org.bouncycastle.crypto.params.ParametersWithRandom) {
            org.bouncycastle.crypto.params.ParametersWithRandom p = (org.bouncycastle.crypto.params.ParametersWithRandom)params;

            padding.init(p.getRandom());

            cipher.init(forEncryption, p.getParameters());
        } else {
            padding.init(null);

            cipher.init(forEncryption, params);
        }
    }


    /**
     * return the minimum size of the output buffer required for an update
     * plus a doFinal with an input of len bytes.
     *
     * @param len the length of the input.
     * @return the space required to accommodate a call to update and doFinal
     * with len bytes of input.
     */
    @Override
    public int getOutputSize(
            int len) {
        // Rounds up to whole blocks. For encryption, an exact multiple adds a full padding block.
        // With 16-byte blocks: total 32 gives 48 when encrypting and 32 when decrypting; total 20
        // gives 32.
        int     total = len + bufOff;
        int     leftOver = total % buf.length;

        if (leftOver == 0) {
            if (forEncryption) {
                return total + buf.length;
            }

            return total;
        }

        return total - leftOver + buf.length;
    }

    /**
     * return the size of the output buffer required for an update
     * an input of len bytes.
     *
     * @param len the length of the input.
     * @return the space required to accommodate a call to update
     * with len bytes of input.
     */
    @Override
    public int getUpdateOutputSize(
            int len) {
        // Counts only blocks emitted now. An exact multiple holds its last block back. With
        // 16-byte blocks: total 32 gives 16, 20 gives 16, 16 gives 0.
        int     total = len + bufOff;
        int     leftOver = total % buf.length;

        if (leftOver == 0) {
            return Math.max(0, total - buf.length);
        }

        return total - leftOver;
    }

    /**
     * process a single byte, producing an output block if necessary.
     *
     * @param in the input byte.
     * @param out the space for any output that might be produced.
     * @param outOff the offset from which the output will be copied.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there isn't enough space in out.
     * @exception IllegalStateException if the cipher isn't initialised.
     */
    @Override
    public int processByte(
            byte            in,
            byte[]          out,
            int             outOff)
            throws DataLengthException, IllegalStateException {
        int     resultLen = 0;

        // A full buffer is flushed only when another byte arrives, keeping the last block for
        // doFinal.
        if (this.bufOff == buf.length) {
            resultLen = cipher.processBlock(buf, 0, out, outOff);
            this.bufOff = 0;
        }

        buf[bufOff++] = in;

        return resultLen;
    }

    /**
     * process an array of bytes, producing output if necessary.
     *
     * @param in the input byte array.
     * @param inOff the offset at which the input data starts.
     * @param len the number of bytes to be copied out of the input array.
     * @param out the space for any output that might be produced.
     * @param outOff the offset from which the output will be copied.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there isn't enough space in out.
     * @exception IllegalStateException if the cipher isn't initialised.
     */
    @Override
    public int processBytes(
            byte[]      in,
            int         inOff,
            int         len,
            byte[]      out,
            int         outOff)
            throws DataLengthException, IllegalStateException {
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }

        int blockSize = getBlockSize();
        int outputLen = this.getUpdateOutputSize(len);

        // out must hold every block this call emits, as counted by getUpdateOutputSize.
        if (outputLen > 0 && (outOff + outputLen) > out.length) {
            throw new OutputLengthException("output buffer too short");
        }

        int resultLen = 0;
        int gapLen = buf.length - this.bufOff;

        // The test is strictly greater, so input that exactly fills the gap is buffered rather
        // than processed.
        if (len > gapLen) {
            System.arraycopy(in, inOff, buf, this.bufOff, gapLen);

            resultLen += cipher.processBlock(buf, 0, out, outOff);

            this.bufOff = 0;
            len -= gapLen;
            inOff += gapLen;

            // The test is strictly greater, so a tail of exactly one block stays buffered for
            // doFinal.
            while (len > buf.length) {
                resultLen += cipher.processBlock(in, inOff, out, outOff + resultLen);

                len -= blockSize;
                inOff += blockSize;
            }
        }

        System.arraycopy(in, inOff, buf, this.bufOff, len);

        this.bufOff += len;

        return resultLen;
    }
}
