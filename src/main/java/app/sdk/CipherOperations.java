/*
 * Declares byte-array encrypt and decrypt operations, each of which may throw
 * GeneralSecurityException.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface CipherOperations {
	byte[] decrypt (byte[] mDataToDecrypt) throws GeneralSecurityException;
	byte[] encrypt (byte[] mDataToEncrypt) throws GeneralSecurityException;
}
