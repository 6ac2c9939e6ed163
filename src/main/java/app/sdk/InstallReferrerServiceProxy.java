/*
 * Calls a remote binder service by hand-writing parcels. createInterfaceParcel starts a request
 * with the interface token. transactAndRead sends it as transaction 1 and returns the reply once
 * any remote exception has been read.
 */
package app.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerServiceProxy implements BundleService {
    private final IBinder remote;
    private final String descriptor;

    protected final Parcel createInterfaceParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is always recycled. The reply is recycled only when a RuntimeException is
     * thrown; on success the caller owns it and must recycle it.
     */
    protected final Parcel transactAndRead(Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(1, parcel, obtain, 0);
            // Rethrows an exception the remote side wrote into the reply before the caller reads
            // any data.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected InstallReferrerServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    /** Sends the bundle in call 1 and reads the bundle of the reply (null if the reply has none). */
    @Override
    public Bundle exchangeBundle(Bundle input) throws RemoteException {
        Parcel data = createInterfaceParcel();
        // The 1 marks a non-null bundle for the reader. A null input would fail at writeToParcel.
        data.writeInt(1);
        input.writeToParcel(data, 0);
        Parcel reply = transactAndRead(data);
        try {
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
