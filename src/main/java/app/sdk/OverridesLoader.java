package app.sdk;

import android.content.Context;

import java.util.function.Supplier;

/**
 * Loads the flag overrides of a development device. Phenotype's overrides are not on this device
 * (it has no Play services), so there are none.
 */
final class OverridesLoader implements Supplier<OptionalValue> {

    OverridesLoader(Context context) {
    }

    @Override
    public OptionalValue get() {
        return OptionalValue.absent();
    }
}
