/*
 * Immutable pair of the application context and the lazily supplied overrides, returned as given;
 * nothing here computes or checks them.
 */
package app.sdk;

import android.content.Context;

/** The flag context of the application. */
final class DefaultFlagContext implements FlagContext {

    private final Context context;
    private final LazySupplier overrides;

    DefaultFlagContext(Context context, LazySupplier overrides) {
        this.context = context;
        this.overrides = overrides;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public LazySupplier getOverrides() {
        return overrides;
    }
}
