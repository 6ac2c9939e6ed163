/*
 * Parameter spec that holds a byte array; getBytes returns a clone, so callers get their own copy.
 */
package app.sdk;

import java.security.spec.AlgorithmParameterSpec;

public class BytesParameterSpec implements AlgorithmParameterSpec {

    private byte[] bytes;

    public byte[] getBytes() {
        return org.bouncycastle.util.Arrays.clone(bytes);
    }
}
