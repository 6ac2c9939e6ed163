/*
 * Binder interface that trades one Bundle for another, where a remote failure surfaces as
 * RemoteException.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleService extends IInterface {
    abstract Bundle exchangeBundle(Bundle input) throws RemoteException;
}
