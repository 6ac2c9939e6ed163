package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * Binder interface. getService throws RemoteException when the remote call fails.
 */
public interface GmsServiceBroker extends IInterface {

	void getService(
			ServiceCallbacks callback,
			GetServiceRequest request
	) throws RemoteException;

}
