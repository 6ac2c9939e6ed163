/*
 * Maps each primitive class to one wrapper. Registering again for the same class replaces the
 * entry only when the new wrapper has the same class; a different class throws.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The primitive wrappers, one per primitive class. */
public final class Registry {

    private static final Map<Class<?>, PrimitiveWrapper<?, ?>> wrappers = new ConcurrentHashMap<>();

    private Registry() {
    }

    /**
     * synchronized makes the check and the put one step, so two callers cannot both pass the check
     * with different wrappers.
     */
    public static synchronized <B, P> void registerPrimitiveWrapper(PrimitiveWrapper<B, P> wrapper) throws GeneralSecurityException {
        PrimitiveWrapper<?, ?> existing = wrappers.get(wrapper.getPrimitiveClass());
        if (existing != null && !existing.getClass().equals(wrapper.getClass())) {
            throw new GeneralSecurityException("PrimitiveWrapper for primitive (" + wrapper.getPrimitiveClass().getName() + ") is already registered to be "
                    + existing.getClass().getName() + ", cannot be re-registered with " + wrapper.getClass().getName());
        }
        wrappers.put(wrapper.getPrimitiveClass(), wrapper);
    }
}
