/*
 * A PublicKey that also exposes a raw and a legacy public key.
 */
package app.sdk;

import java.security.PublicKey;

public interface ExtendedPublicKey extends PublicKey {
  public PublicKey getRawPublicKey();

  public PublicKey getLegacyPublicKey();
}
