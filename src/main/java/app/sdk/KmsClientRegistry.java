/*
 * Returns the first registered KmsClient whose doesSupport accepts the given string. It scans the
 * shared list in order and throws GeneralSecurityException when none does.
 */
package app.sdk;

import com.google.crypto.tink.KmsClient;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** Registry of {@link KmsClient}s. */
public final class KmsClientRegistry {

  private static final CopyOnWriteArrayList kmsClients = new CopyOnWriteArrayList();

  public static KmsClient getKmsClient(String str) throws GeneralSecurityException {
    Iterator it = kmsClients.iterator();
    while (it.hasNext()) {
      KmsClient kmsClient = (KmsClient) it.next();
      if (kmsClient.doesSupport(str)) {
        return kmsClient;
      }
    }
    // String.valueOf turns a null argument into "null", because concat would throw on a null
    // argument.
    throw new GeneralSecurityException("No KMS client does support: ".concat(String.valueOf(str)));
  }
}
