package app.sdk;

import java.security.InvalidKeyException;
import java.util.Arrays;

/** XChaCha20 engine. */
public class XChaCha20Engine extends ChaChaCipherBase {
  /**
   * Computes an {@code HChaCha} round for XChaCha's key derivation. The key is placed into the
   * state, {@code nonce[0..3]} fill state words 12..15, the state is permuted, and words 0..3 and
   * 12..15 of the resulting state are returned.
   */
  static int[] hChaCha(int[] key, int[] nonce) {
    int[] initialState = new int[16];

    ChaChaCore.initState(initialState, key);

    initialState[12] = nonce[0];
    initialState[13] = nonce[1];
    initialState[14] = nonce[2];
    initialState[15] = nonce[3];

    ChaChaCore.permute(initialState);

    // Words 12..15 are copied over 4..7 so the first eight words hold output words 0..3 then
    // 12..15; copyOf keeps only those eight.
    initialState[4] = initialState[12];
    initialState[5] = initialState[13];
    initialState[6] = initialState[14];
    initialState[7] = initialState[15];
    return Arrays.copyOf(initialState, 8);
  }

  /**
   * Creates the initial state vector for XChaCha.
   *
   * <p>XChaCha takes a 192-bit nonce. The first 128 bits of the nonce are used together with the
   * key in the {@code hChaCha} function to generate a subkey, which is then used together with the
   * counter and the last 64 bits of the nonce to build the state.
   */
  @Override
  int[] createInitialState(int[] nonce, int counter) {
    // getNonceSize() is 24 bytes, so exactly 24 / 4 = 6 int words are expected; the message
    // reports 6 * 32 = 192 bits.
    if (nonce.length != getNonceSize() / 4) {
      throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", nonce.length * 32));
    }
    int[] newKey = hChaCha(key, nonce);

    int[] state = new int[16];
    ChaChaCore.initState(state, newKey);

    state[12] = counter;
    // Word 13 is fixed at zero, so the counter is 32 bits wide. Nonce words 0..3 went into the
    // subkey, and words 4..5 fill 14..15.
    state[13] = 0;
    state[14] = nonce[4];
    state[15] = nonce[5];

    return state;
  }

  public XChaCha20Engine(byte[] k, int n) throws InvalidKeyException {
    super(k, n);
  }

  @Override
  int getNonceSize() {
    return 24;
  }
}
