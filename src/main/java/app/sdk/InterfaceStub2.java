/*
 * Base Binder that registers itself as the local interface for its descriptor and acts as its own
 * IBinder. Incoming transactions are dispatched to onTransactSpecific, which subclasses override.
 */
package app.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub2 extends Binder implements IInterface {
  protected InterfaceStub2(String descriptor) {
    attachInterface(this, descriptor);
  }
  
  public IBinder asBinder() {
    return this;
  }
  
  protected boolean onTransactSpecific(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // The base version throws NullPointerException, so every usable subclass must override it.
    throw null;
  }
  
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above 0xFFFFFF are system transactions and go to Binder's default handling first;
    // lower codes must carry this interface's token before dispatch.
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags))
        return true; 
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    } 
    return onTransactSpecific(code, data, reply, flags);
  }
}
