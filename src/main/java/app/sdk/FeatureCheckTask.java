package app.sdk;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.e1;
import com.google.android.gms.common.api.internal.n0;

/**
 * Each subclass reports, per client, whether it is supported and which Feature values it needs.
 */
public abstract class FeatureCheckTask extends e1 {
    public FeatureCheckTask(int taskApiCode) {
        super(taskApiCode);
    }

    abstract public boolean isSupported(n0 client);

    abstract public Feature[] getRequiredFeatures(n0 client);
}
