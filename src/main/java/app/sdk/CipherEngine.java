/*
 * Block cipher contract: init sets direction and key parameters, then processBlock transforms
 * input slices block by block.
 */
package app.sdk;

import org.bouncycastle.crypto.InvalidCipherTextException;

public interface CipherEngine {
    int getInputBlockSize();

    int getOutputBlockSize();

    void init(boolean forEncryption, org.bouncycastle.crypto.CipherParameters params);

    byte[] processBlock(byte[] input, int offset, int length) throws InvalidCipherTextException;
}
