/*
 * Binder stub base for the install-referrer service. asInterface returns the in-process
 * implementation when the binder holds one under that descriptor, and otherwise wraps the binder
 * in a proxy for cross-process calls.
 */
package app.sdk;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BinderStub implements BundleService {

    /**
     * Constructor
     */
    protected InstallReferrerServiceStub() {
        super(null);
    }

    public static BundleService asInterface(IBinder service) {
        // queryLocalInterface finds an object only when it was registered in this process under
        // exactly this descriptor.
        IInterface localInterface = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (localInterface instanceof BundleService) {
            return (BundleService) localInterface;
        }
        return new InstallReferrerServiceProxy(service);
    }
}
