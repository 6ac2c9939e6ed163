package app.sdk;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Static null-safe emptiness checks for collections, maps, text and arrays.
 */
public final class ListUtils2 {

    private ListUtils2() {
    }

    /** True for null, or an empty collection, map, text or array; other objects count as present. */
    public static boolean isEmpty(Object o) {
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o != null && o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return o == null;
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static <T> T getLast(List<T> list) {
        return list.get(list.size() - 1);
    }

    public static boolean contains(Collection<?> c, Object item) {
        return c.contains(item);
    }
}
