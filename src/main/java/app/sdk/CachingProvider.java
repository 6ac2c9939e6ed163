/*
 * Wraps a Provider so that it is called once, guarded by double-checked locking on a volatile
 * field. wrap returns an existing CachingProvider unchanged. A null answer isn't kept, so the
 * provider is asked again on the next get.
 */
package app.sdk;

import javax.inject.Provider;

/** Asks its provider once, on the first get, and keeps the answer. */
final class CachingProvider<T> implements Provider<T> {

    private final Provider<T> provider;
    private volatile T instance;

    private CachingProvider(Provider<T> provider) {
        this.provider = provider;
    }

    static <T> Provider<T> wrap(Provider<T> provider) {
        return provider instanceof CachingProvider ? provider : new CachingProvider<>(provider);
    }

    @Override
    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = provider.get();
                }
            }
        }
        return instance;
    }
}
