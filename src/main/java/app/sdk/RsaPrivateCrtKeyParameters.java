/*
 * Holds an RSA private key in Chinese Remainder Theorem form on top of Bouncy Castle's
 * RSAKeyParameters. The base class is marked private and receives the modulus and public exponent.
 * This class keeps the private exponent, the two primes, the two CRT exponents and the CRT
 * coefficient, each with its own getter.
 */
package app.sdk;

import java.math.BigInteger;

public class RsaPrivateCrtKeyParameters
        extends org.bouncycastle.crypto.params.RSAKeyParameters {

    /**
     * By RSA convention dP is the private exponent mod p-1, dQ is the private exponent mod q-1 and
     * qInv is the inverse of q mod p; the constructor stores all of them as given.
     */
    private BigInteger privateExponent, p, q, dP, dQ, qInv;

    public RsaPrivateCrtKeyParameters(BigInteger modulus,
                                      BigInteger privateExponent,
                                      BigInteger publicExponent,
                                      BigInteger p,
                                      BigInteger q,
                                      BigInteger dP,
                                      BigInteger dQ,
                                      BigInteger qInv) {
        // With true as the first argument the base class treats the key as private, and its
        // exponent is the public exponent passed here.
        super(true, modulus, publicExponent);

        this.privateExponent = privateExponent;
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }

    public BigInteger getDP() {
        return dP;
    }

    public BigInteger getDQ() {
        return dQ;
    }

    public BigInteger getP() {
        return p;
    }

    public BigInteger getPrivateExponent() {
        return privateExponent;
    }

    public BigInteger getQ() {
        return q;
    }

    public BigInteger getQInv() {
        return qInv;
    }

}
