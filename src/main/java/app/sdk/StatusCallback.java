/*
 * Binder interface that delivers a Status result; since the call may cross processes, it can throw
 * RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatusResult(Status status) throws RemoteException;
}
