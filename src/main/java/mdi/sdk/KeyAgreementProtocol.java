/*
 * Contract for a key-agreement party that takes p, g and a signature, plus an exponent, and yields
 * a public value.
 */
package mdi.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public interface KeyAgreementProtocol {

    void init(BigInteger exponent, SecureRandom sr);

    BigInteger generatePublic();

    boolean isReady();

    void setParams(BigInteger p, BigInteger g, byte[] signature);
}
