package app.sdk;

import java.security.spec.ECParameterSpec;
import java.util.Objects;

public class EcParameters extends ECParameterSpec {

    /**
     * Passes nulls to ECParameterSpec, so the inherited getters hold no values.
     */
    protected EcParameters()
    {
        super(null, null, null, 0);
    }

    public byte[] getSeed(){
        return org.bouncycastle.util.Arrays.clone(seedBytes);
    }

    /**
     * Equality ignores the seed: instances with the same curve are equal, matching hashCode.
     */
    public boolean equals(
            Object  obj)
    {
        if (obj instanceof EcParameters)
        {
            EcParameters sP = (EcParameters)obj;

            return Objects.equals(curve, sP.curve);

        }
        return false;
    }

    public int hashCode()
    {
        return Objects.hashCode(curve);
    }

    private org.bouncycastle.math.ec.ECCurve curve;
    private byte[] seedBytes;
}
