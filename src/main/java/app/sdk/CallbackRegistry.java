package app.sdk;

import com.bumptech.glide.load.ResourceEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps resource classes to Glide ResourceEncoders. find scans registrations in insertion order and
 * returns the first encoder whose class is the requested class or a supertype of it, or null if
 * none match. An earlier, broader registration therefore wins over a later, narrower one. Both
 * methods are synchronized on the registry.
 */
public class CallbackRegistry {

    private final List<Entry<?>> entries = new ArrayList();

    public synchronized <Z> void register(Class<Z> resourceClass, ResourceEncoder<Z> callback) {
        this.entries.add(new Entry(resourceClass, callback));
    }

    public synchronized <Z> ResourceEncoder<Z> find(Class<Z> resourceClass) {
        int size = this.entries.size();

        for (int i = 0; i < size; ++i) {
            Entry entry = (Entry) this.entries.get(i);

            if (entry.matches(resourceClass)) {
                return entry.handler;
            }
        }

        return null;
    }

    private static final class Entry<T> {

        private final Class<T> type;
        final ResourceEncoder<T> handler;

        Entry(Class<T> resourceClass, ResourceEncoder<T> handler) {
            this.type = resourceClass;
            this.handler = handler;
        }

        boolean matches(Class<?> resourceClass) {
            // Example: an entry registered for Object matches a request for String.
            return this.type.isAssignableFrom(resourceClass);
        }
    }
}
