package app.sdk;

import android.os.RemoteException;

/**
 * Remote callback that hands each received result to the owner's executor.
 */
final class RemoteCallbackStub extends LoadContainerCallbackStub {

    final CallbackOwner owner;

    RemoteCallbackStub(CallbackOwner owner, OwnerConfig config) {
        this.owner = owner;
    }

    @Override public final void onResult(boolean err, String message) throws RemoteException {
        CallbackOwner.getExecutor(owner).execute(new CallbackTask(this, err, message));
    }
}
