/*
 * Binder interface with one call that sends a GetServiceRequest together with a callback; remote
 * failures surface as RemoteException.
 */
package app.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;

public interface GmsServiceBroker extends IInterface {

	void getService(
			IGmsCallbacks callback,
			GetServiceRequest request
	) throws RemoteException;

}
