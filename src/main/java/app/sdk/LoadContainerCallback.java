package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/** The tag manager's callback for a loaded container; the call is handed on to onResult. */
public interface LoadContainerCallback extends IInterface {
    default void onContainerLoaded(boolean success, String message) throws RemoteException {
        onResult(success, message);
    }

    void onResult(boolean success, String message) throws RemoteException;
}
