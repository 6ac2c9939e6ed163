/*
 * Binder stub for the tag manager load-container callback. Code 1 reads a boolean and then a
 * string, in that order, before calling onContainerLoaded; every other code returns false.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class LoadContainerCallbackStub extends InterfaceStub2 implements LoadContainerCallback {
    public LoadContainerCallbackStub() {
        super("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
    }

    @Override
    protected final boolean onTransactSpecific(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        boolean flag = ParcelUtil.readBoolean(parcel);
        String text = parcel.readString();
        ParcelUtil.finishRead(parcel);
        onContainerLoaded(flag, text);
        return true;
    }
}
