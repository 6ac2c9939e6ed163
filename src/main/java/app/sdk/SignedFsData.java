/*
 * A Curve built by copying getA, getB, getE, getC and getF from another Curve, plus a private
 * clone of the given bytes.
 */
package app.sdk;

import org.bouncycastle.util.Arrays;

public class SignedFsData extends Curve {

    private final byte[] bytes;

    public SignedFsData(Curve data, byte[] bytes) {
        super(data.getA(), data.getB(), data.getE(), data.getC(), data.getF());
        this.bytes = Arrays.clone(bytes);
    }
}
