/*
 * Looks up lists cached under three classes, with the map guarded by its own lock, and reuses one
 * key object across lookups so that repeated reads need not allocate.
 */
package app.sdk;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {
    private final AtomicReference<MultiClassKey> cachedKey =
            new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache =
            new ArrayMap<>();

    public List<Class<?>> get(Class<?> cls1, Class<?> cls2, Class<?> cls3) {
        // Taking the key out leaves null behind, so a concurrent caller builds its own key and no
        // two threads mutate the same instance.
        MultiClassKey key = cachedKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(cls1, cls2, cls3);
        } else {
            key.set(cls1, cls2, cls3);
        }
        List<Class<?>> listT;
        synchronized (cache) {
            listT = cache.get(key);
        }
        cachedKey.set(key);
        return listT;
    }

    public void put(Class<?> cls1, Class<?> cls2, Class<?> cls3, List<Class<?>> items) {
        synchronized (cache) {
            // Stored keys are always fresh, because the reused lookup key is mutated on later
            // calls.
            cache.put(new MultiClassKey(cls1, cls2, cls3), items);
        }
    }
}
