/*
 * Combines two elliptic-curve Diffie-Hellman agreements. init stores the local static and
 * ephemeral private keys, and agree pairs each of them with the matching peer public key. The two
 * secrets are then concatenated. init must come first, because both methods read the stored key.
 */
package app.sdk;

import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.agreement.ECDHCBasicAgreement;
import org.bouncycastle.crypto.params.ECDHUPrivateParameters;
import org.bouncycastle.crypto.params.ECDHUPublicParameters;
import org.bouncycastle.util.BigIntegers;

public class KeyAgreementHelper
{
    private ECDHUPrivateParameters key;

    public byte[] agree(
        CipherParameters  key)
    {
        ECDHUPublicParameters   pub = (ECDHUPublicParameters)key;
        ECDHCBasicAgreement         e = new ECDHCBasicAgreement();
        ECDHCBasicAgreement    engine = new ECDHCBasicAgreement();
        e.init(this.key.getStaticPrivateKey());
        BigInteger z = e.calculateAgreement(pub.getStaticPublicKey());
        engine.init(this.key.getEphemeralPrivateKey());
        BigInteger r = engine.calculateAgreement(pub.getEphemeralPublicKey());
        int p = fieldByteLength();
        // The ephemeral secret fills the first p bytes and the static secret the next p bytes,
        // each left-padded to p.
        byte[] output = new byte[2 * p];
        BigIntegers.asUnsignedByteArray(r, output, 0, p);
        BigIntegers.asUnsignedByteArray(z, output, p, p);
        return output;
    }

    public int fieldByteLength()
    {
        // Rounds the field size up to whole bytes: a 521-bit field gives (521 + 7) / 8 = 66.
        return (this.key.getStaticPrivateKey().getParameters().getCurve().getFieldSize() + 7) / 8;
    }

    public void init(
        CipherParameters  key)
    {
        this.key = (ECDHUPrivateParameters)key;
    }
}
