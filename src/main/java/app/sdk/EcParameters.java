/*
 * Extends the JDK elliptic-curve parameter spec with a Bouncy Castle curve and seed bytes.
 * Equality and hashing look only at that Bouncy Castle curve field.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.Objects;

public class EcParameters extends ECParameterSpec {

    /**
     * Passes the subclass's curve, generator, order and cofactor to ECParameterSpec, which rejects
     * nulls.
     */
    protected EcParameters(EllipticCurve curve, ECPoint generator, BigInteger order, int cofactor)
    {
        super(curve, generator, order, cofactor);
    }

    /**
     * Returns a copy, so callers cannot change the stored seed.
     */
    public byte[] getSeed(){
        return org.bouncycastle.util.Arrays.clone(seedBytes);
    }

    public boolean equals(
            Object  obj)
    {
        if (obj instanceof EcParameters)
        {
            EcParameters sP = (EcParameters)obj;

            // Generator, order, cofactor and seed are not compared, so two specs with equal curve
            // fields are equal.
            return Objects.equals(curve, sP.curve);

        }
        return false;
    }

    public int hashCode()
    {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return Objects.hashCode(curve);
    }

    private org.bouncycastle.math.ec.ECCurve curve;
    private byte[] seedBytes;
}
