package app.sdk;

import javax.inject.Provider;

/** Makes the Provider3s that the flag singletons hold. */
final class Providers {
    private Providers() {
    }

    static Provider3 ofInstance(Object instance) {
        return () -> instance;
    }

    static Provider3 of(Object instance) {
        return ofInstance(instance);
    }

    /** Asks the delegate once, on the first get, and keeps its value. */
    static Provider3 memoize(Provider delegate) {
        return new Provider3() {
            private volatile Object value;

            @Override
            public Object get() {
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = delegate.get();
                        }
                    }
                }
                return value;
            }
        };
    }
}
