/*
 * Declares one operation that maps an input byte array plus a second byte array to output bytes,
 * and that may throw GeneralSecurityException.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface ByteTransform {
  public byte[] apply(byte[] input, byte[] aad)
      throws GeneralSecurityException;
}
