package app.sdk;

import android.os.RemoteException;

/** A call to the measurement service; a failed call goes to onError. */
abstract class BaseTask implements Runnable {
    final MeasurementManager manager;
    final boolean reportErrors;

    BaseTask(MeasurementManager manager, boolean reportErrors) {
        this.manager = manager;
        this.reportErrors = reportErrors;
    }

    abstract void execute() throws RemoteException;

    protected void onError() {
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (RemoteException | RuntimeException e) {
            onError();
        }
    }
}
