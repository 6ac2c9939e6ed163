/*
 * Maps classes to Glide Encoders: register appends an entry and find scans the entries in
 * registration order, under one lock. The first entry whose type is the requested class or one of
 * its supertypes wins, and find returns null when none match.
 */
package app.sdk;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class TypeRegistry {

    private final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> cls, Encoder<T> value) {
        entries.add(new Entry(cls, value));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Encoder<T> find(Class<T> cls) {
        // Order decides: after registering Object and then String, find(String.class) returns the
        // Object encoder.
        for (Entry<?> entry : entries) {
            if (entry.matches(cls)) {
                return (Encoder<T>) entry.value;
            }
        }
        return null;
    }

    private static final class Entry<T> {

        private final Class<T> type;

        final Encoder<T> value;

        Entry(Class<T> type, Encoder<T> value) {
            this.type = type;
            this.value = value;
        }

        boolean matches(Class<?> other) {
            return type.isAssignableFrom(other);
        }
    }
}
