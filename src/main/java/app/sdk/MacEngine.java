/*
 * Contract for a message authentication code engine using Bouncy Castle parameters: initialize,
 * feed bytes through update, write the code out with doFinal, and reset for reuse.
 */
package app.sdk;

import org.bouncycastle.crypto.DataLengthException;

public interface MacEngine {
    void init(org.bouncycastle.crypto.CipherParameters params) throws IllegalArgumentException;

    String getAlgorithmName();

    void update(byte[] in, int inOff, int len) throws DataLengthException, IllegalStateException;

    void update(byte in) throws IllegalStateException;

    int doFinal(byte[] out, int outOff) throws DataLengthException, IllegalStateException;

    int getMacSize();

    void reset();
}
