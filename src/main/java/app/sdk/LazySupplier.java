package app.sdk;

import java.util.function.Supplier;

/** Asks its supplier once, on the first get, and keeps the answer. */
public final class LazySupplier implements Supplier<Object> {

    private final Supplier<?> supplier;
    private volatile boolean done;
    private Object value;

    LazySupplier(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = supplier.get();
            done = true;
        }
        return value;
    }
}
