package app.sdk;

import java.math.BigInteger;

public class KeyAgreementHelper
{
    private PrivateKeyParams key;

    /**
     * Output is r followed by z, each in a p-byte slot, so a 256-bit field gives p = 32 and 64
     * bytes. init must run first.
     */
    public byte[] agree(
        CryptoParams  key)
    {
        PublicKeyParams   pub = (PublicKeyParams)key;
        FieldEngine         e = new FieldEngine();
        FieldEngine    engine = new FieldEngine();
        e.init(this.key.getParameters());
        BigInteger z = e.calculate(pub.getPoint());
        engine.init(this.key.getExtraParameters());
        BigInteger r = engine.calculate(pub.getExtraPoint());
        int p = fieldByteLength();
        byte[] output = new byte[2 * p];
        BigIntUtil.toFixedBytes(r, output, 0, p);
        BigIntUtil.toFixedBytes(z, output, p, p);
        return output;
    }

    /**
     * Rounds bits up to whole bytes: 521 bits gives (521 + 7) / 8 = 66.
     */
    public int fieldByteLength()
    {
        return (this.key.getParameters().getCurve().getField().bitLength() + 7) / 8;
    }

    public void init(
        CryptoParams  key)
    {
        this.key = (PrivateKeyParams)key;
    }
}
