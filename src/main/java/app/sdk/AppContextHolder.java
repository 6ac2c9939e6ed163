/*
 * Keeps the application context taken from the given context. It fails fast if the given context
 * or its application context is null. Both getters return that same object.
 */
package app.sdk;

import android.content.Context;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Holder class for cached and application context fields.
 */
public final class AppContextHolder {
    private final Context applicationContext;
    private final Context sameContext;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Application context can't be null");
        this.applicationContext = applicationContext;
        // Both fields point at one object, so getCachedContext and getApplicationContext always
        // return the same context.
        sameContext = this.applicationContext;
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public final Context getCachedContext() {
        return sameContext;
    }
}
