/*
 * memoize wraps a Supplier in a LazySupplier; the private constructor blocks instances.
 */
package app.sdk;

import java.util.function.Supplier;

/** Supplier helpers. */
public final class Suppliers {

    private Suppliers() {
    }

    public static LazySupplier memoize(Supplier<?> supplier) {
        return new LazySupplier(supplier);
    }
}
