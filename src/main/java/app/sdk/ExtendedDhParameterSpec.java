/*
 * Extends the JCE Diffie-Hellman spec (p, g, l) with the q, j and m values from Bouncy Castle's
 * DHParameters, and optionally its validation parameters. It can be built from and turned back
 * into DHParameters. The field prime holds q, subprime holds j and privateValueLength holds m.
 */
package app.sdk;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

public class ExtendedDhParameterSpec extends DHParameterSpec {
  private final BigInteger prime;
  private final BigInteger subprime;
  private final int privateValueLength;
  private org.bouncycastle.crypto.params.DHValidationParameters validationParams;
  
  public ExtendedDhParameterSpec(BigInteger p, BigInteger q, BigInteger g, BigInteger j, int l) {
    // When m is not given, it is 0.
    this(p, q, g, j, 0, l);
  }
  
  public ExtendedDhParameterSpec(BigInteger p, BigInteger q, BigInteger g, BigInteger j, int m, int l) {
    super(p, g, l);
    this.prime = q;
    this.subprime = j;
    this.privateValueLength = m;
  }
  
  public ExtendedDhParameterSpec(org.bouncycastle.crypto.params.DHParameters params) {
    this(params.getP(), params.getQ(), params.getG(), params.getJ(), params.getM(), params.getL());
    // Validation parameters are set only by this constructor; with the others they stay null and
    // toParameters passes null.
    this.validationParams = params.getValidationParameters();
  }
  
  public org.bouncycastle.crypto.params.DHParameters toParameters() {
    // Arguments follow Bouncy Castle's order: p, g, q, m, l, j, validation.
    return new org.bouncycastle.crypto.params.DHParameters(getP(), getG(), this.prime, this.privateValueLength, getL(), this.subprime, this.validationParams);
  }
  
  /**
   * Returns the field prime, which is the q passed in.
   */
  public BigInteger getSubprime() {
    return this.prime;
  }
}
