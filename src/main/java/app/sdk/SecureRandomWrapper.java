package app.sdk;

import java.security.SecureRandom;

public class SecureRandomWrapper implements BlockCipher {
  private SecureRandom random;
  private BlockCipher delegate;

  public SecureRandomWrapper(BlockCipher delegate, SecureRandom random) {
    this.random = CryptoServices.getSecureRandom(random);
    this.delegate = delegate;
  }

  public BlockCipher getDelegate() {
    return delegate;
  }

  public SecureRandom getRandom() {
    return random;
  }

}
