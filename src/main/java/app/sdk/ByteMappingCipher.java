/*
 * Adapts a BouncyCastle block cipher to a byte-at-a-time stream interface. It keeps the wrapped
 * cipher for callers and subclasses, and processBytes runs every byte in the requested range
 * through the subclass's transformByte.
 */
package app.sdk;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.OutputLengthException;

/**
 * Wraps a cipher and maps each input byte to an output byte.
 */
public abstract class ByteMappingCipher implements org.bouncycastle.crypto.BlockCipher, org.bouncycastle.crypto.StreamCipher {
  private final org.bouncycastle.crypto.BlockCipher cipher;

  protected ByteMappingCipher(org.bouncycastle.crypto.BlockCipher cipher) {
    this.cipher = cipher;
  }

  public org.bouncycastle.crypto.BlockCipher getUnderlyingCipher() {
    return cipher;
  }

  @Override
  public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff)
      throws DataLengthException {
    // Both ranges are checked before any byte is written, so a rejected call leaves out untouched;
    // inOff 2 with len 3 on a 4-byte input throws.
    int inLength = inOff + len;
    if (inLength > in.length) {
      throw new DataLengthException("input buffer too small");
    }
    if ((outOff + len) > out.length) {
      throw new OutputLengthException("output buffer too short");
    }
    while (inOff < inLength) {
      out[outOff++] = transformByte(in[inOff++]);
    }
    return len;
  }

  protected abstract byte transformByte(byte in);
}
