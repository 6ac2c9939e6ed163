package app.sdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/** A ChaCha20 cipher with a 256-bit key; a subclass builds the initial state from the nonce. */
abstract class ChaChaCipherBase {
  final int[] key;
  final int initialCounter;

  ChaChaCipherBase(byte[] key, int initialCounter) throws InvalidKeyException {
    if (key.length != 32) {
      throw new InvalidKeyException("The key length in bytes must be 32.");
    }
    this.key = new int[8];
    ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(this.key);
    this.initialCounter = initialCounter;
  }

  abstract int[] createInitialState(int[] nonce, int counter);

  abstract int getNonceSize();
}
