/*
 * Abstract zab subclass that passes an int task API code upward; subclasses decide whether a
 * client is supported and which Features it requires.
 */
package app.sdk;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zab;

public abstract class FeatureCheckTask extends zab {
    public FeatureCheckTask(int taskApiCode) {
        super(taskApiCode);
    }

    abstract public boolean isSupported(GoogleApiManager.zaa<?> client);

    abstract public Feature[] getRequiredFeatures(GoogleApiManager.zaa<?> client);
}
