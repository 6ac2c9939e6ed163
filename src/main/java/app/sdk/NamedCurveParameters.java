/*
 * Bouncy Castle elliptic-curve parameter spec that also carries a curve name, passing the curve,
 * point, both BigIntegers and the byte array to the superclass unchanged.
 */
package app.sdk;

import java.math.BigInteger;

public class NamedCurveParameters extends org.bouncycastle.jce.spec.ECParameterSpec {
    private String name;

    public NamedCurveParameters(String str, org.bouncycastle.math.ec.ECCurve curveSpec, org.bouncycastle.math.ec.ECPoint curvePoint, BigInteger bigInteger, BigInteger bigInteger2, byte[] bArr) {
        super(curveSpec, curvePoint, bigInteger, bigInteger2, bArr);
        this.name = str;
    }

    public String getName() {
        return this.name;
    }
}
