/*
 * Defines a Binder interface with two remote calls, e2 and i2, plus a proxy that marshals them
 * into Parcels. J turns an IBinder into a b: it returns a same-process implementation directly and
 * otherwise wraps the binder in the private proxy a_2. Both proxy calls write the interface token,
 * then a presence flag and the PartnerInfo, send a numbered transaction, and rethrow any remote
 * exception found in the reply.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.sdk.BinderCallback;

public interface b extends IInterface {

    Status e2(PartnerInfo partnerInfo) throws RemoteException;

    void i2(PartnerInfo partnerInfo, List<String> list, BinderCallback callback) throws RemoteException;

    public static abstract class a extends Binder implements b {

        /**
         * Client-side proxy: each method sends one transaction through the wrapped binder, and
         * flags 0 make the call wait for the reply.
         */
        private static class a_2 implements b {
            private IBinder a;

            a_2(IBinder binder) {
                a = binder;
            }

            public IBinder asBinder() {
                return a;
            }

            public Status e2(PartnerInfo partnerInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.ISSamsungPay");
                    // Writes 1 followed by the object, or just 0 for null, so the receiver can
                    // tell an absent PartnerInfo apart.
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Transaction code 1 selects e2; i2 uses 3.
                    a.transact(1, data, reply, 0);
                    // This must come before reading the result, because it throws when the remote
                    // side reported an exception, so no Status is parsed from an error reply.
                    reply.readException();
                    // Mirrors the write side: a 0 flag yields null instead of a Status.
                    return reply.readInt() != 0 ? (Status) Status.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void i2(PartnerInfo partnerInfo, List<String> list, BinderCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.sdk.samsungpay.v2.ISSamsungPay");
                    if (partnerInfo != null) {
                        data.writeInt(1);
                        partnerInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStringList(list);
                    // A null callback is written as a null binder rather than skipped, which keeps
                    // the field order the same in every case.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    a.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder.
         */
        public static b J(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object registered in this process under the same
            // descriptor. Only when one exists and is a b is it returned as is, so calls skip
            // parcel marshalling.
            IInterface local = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.ISSamsungPay");
            return (local == null || !(local instanceof b))
                    ? new a_2(binder) : (b) local;
        }
    }
}
