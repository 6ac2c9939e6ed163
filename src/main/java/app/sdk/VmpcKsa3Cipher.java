/*
 * VMPC engine whose key setup builds a 256-byte permutation from identity with three 768-step
 * mixing passes: key, then IV, then key again.
 */
package app.sdk;

public class VmpcKsa3Cipher extends org.bouncycastle.crypto.engines.VMPCEngine {

    @Override
    protected void initKey(byte[] key, byte[] iv) {
        s = 0;

        P = new byte[256];

        for (int i = 0; i < 256; i++) {
            P[i] = (byte) i;
        }

        for (int m = 0; m < 768; m++) {
            // Indices wrap with & 0xff, so m 256 reuses P[0]; key bytes cycle, e.g. a 16-byte key
            // at m 17 uses key[1]; an empty key or IV throws ArithmeticException.
            s = P[(s + P[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = P[m & 0xff];
            P[m & 0xff] = P[s & 0xff];
            P[s & 0xff] = temp;
        }

        for (int m = 0; m < 768; m++) {
            s = P[(s + P[m & 0xff] + iv[m % iv.length]) & 0xff];
            byte temp = P[m & 0xff];
            P[m & 0xff] = P[s & 0xff];
            P[s & 0xff] = temp;
        }

        for (int m = 0; m < 768; m++) {
            s = P[(s + P[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = P[m & 0xff];
            P[m & 0xff] = P[s & 0xff];
            P[s & 0xff] = temp;
        }

        n = 0;
    }

    @Override
    public String getAlgorithmName() {
        return "VMPC-KSA3";
    }
}
