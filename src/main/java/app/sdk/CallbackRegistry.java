package app.sdk;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    private final List<Entry<?>> entries = new ArrayList();

    /**
     * Duplicates are allowed; earlier registrations win in find.
     */
    public synchronized <Z> void register(Class<Z> resourceClass, ResourceHandler<Z> callback) {
        this.entries.add(new Entry(resourceClass, callback));
    }

    /**
     * Returns the first handler whose type is the requested class or a supertype of it, so
     * registration order decides ties. Returns null when none match.
     */
    public synchronized <Z> ResourceHandler<Z> find(Class<Z> resourceClass) {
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
        final ResourceHandler<T> handler;

        Entry(Class<T> resourceClass, ResourceHandler<T> handler) {
            this.type = resourceClass;
            this.handler = handler;
        }

        boolean matches(Class<?> resourceClass) {
            return this.type.isAssignableFrom(resourceClass);
        }
    }
}
