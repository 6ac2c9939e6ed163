package app.sdk;

/**
 * Key schedule with three 768-step passes: key, then IV, then key again.
 */
public class VmpcKsa3Cipher extends VmpcBaseCipher {

    @Override
    protected void keySchedule(byte[] key, byte[] iv) {
        index = 0;

        state = new byte[256];

        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }

        for (int m = 0; m < 768; m++) {
            // The & 0xff masks keep signed bytes inside 0..255, and m % length cycles the key
            // bytes; an empty key or IV throws ArithmeticException.
            index = state[(index + state[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = state[m & 0xff];
            state[m & 0xff] = state[index & 0xff];
            state[index & 0xff] = temp;
        }

        for (int m = 0; m < 768; m++) {
            index = state[(index + state[m & 0xff] + iv[m % iv.length]) & 0xff];
            byte temp = state[m & 0xff];
            state[m & 0xff] = state[index & 0xff];
            state[index & 0xff] = temp;
        }

        for (int m = 0; m < 768; m++) {
            index = state[(index + state[m & 0xff] + key[m % key.length]) & 0xff];
            byte temp = state[m & 0xff];
            state[m & 0xff] = state[index & 0xff];
            state[index & 0xff] = temp;
        }

        // The counter restarts at zero after every key schedule.
        counter = 0;
    }

    @Override
    public String getAlgorithmName() {
        return "VMPC-KSA3";
    }
}
