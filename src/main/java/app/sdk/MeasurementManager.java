package app.sdk;

import android.os.RemoteException;

/** Holds the measurement service that tasks such as GmpAppIdTask call. */
class MeasurementManager {
    Service service;

    static Service getService(MeasurementManager manager) {
        return manager.service;
    }

    interface Service {
        void getGmpAppId(BundleResultWaiter callback) throws RemoteException;
    }
}
