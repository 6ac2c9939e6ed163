package app.sdk;

import android.content.Context;

/** The context flags load in, with the loader of the overrides. */
public interface FlagContext {

    Context getContext();

    LazySupplier getOverrides();
}
