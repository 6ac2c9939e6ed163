/*
 * Pairs cipher parameters with a SecureRandom, so a BouncyCastle consumer gets both from one
 * CipherParameters object; getDelegate returns the wrapped parameters.
 */
package app.sdk;

import java.security.SecureRandom;

public class SecureRandomWrapper implements org.bouncycastle.crypto.CipherParameters {
  private SecureRandom random;
  private org.bouncycastle.crypto.CipherParameters delegate;

  public SecureRandomWrapper(org.bouncycastle.crypto.CipherParameters delegate, SecureRandom random) {
    // The random source passes through CryptoServicesRegistrar.getSecureRandom instead of being
    // stored as given.
    this.random = org.bouncycastle.crypto.CryptoServicesRegistrar.getSecureRandom(random);
    this.delegate = delegate;
  }

  public org.bouncycastle.crypto.CipherParameters getDelegate() {
    return delegate;
  }

  public SecureRandom getRandom() {
    return random;
  }

}
