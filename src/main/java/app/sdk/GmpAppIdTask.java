/*
 * Task that asks the measurement service for the GMP app id, delivering the result to the supplied
 * BundleResultWaiter. On error, the waiter receives a null result instead.
 */
package app.sdk;

import android.os.RemoteException;

final class GmpAppIdTask extends BaseTask {
    final MeasurementManager service;
    final BundleResultWaiter callback;

    GmpAppIdTask(final MeasurementManager manager, BundleResultWaiter callback) {
        super(manager, true);
        service = manager;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        Preconditions2.checkNotNull(MeasurementManager.getService(service)).getGmpAppId(callback);
    }

    @Override
    protected final void onError() {
        callback.setResult(null);
    }
}
