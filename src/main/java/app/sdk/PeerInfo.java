/*
 * Declares a binder interface for querying a peer's count, flags, binders, active flag and state,
 * and for comparing it with another PeerInfo; every call can throw RemoteException.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface PeerInfo extends IInterface {
  int getCount() throws RemoteException;

  int getFlags() throws RemoteException;

  List<IBinder> getBinders() throws RemoteException;

  boolean isActive() throws RemoteException;

  int getState() throws RemoteException;

  boolean matches(PeerInfo peerInfo) throws RemoteException;
}
