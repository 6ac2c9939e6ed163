package app.sdk;

import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Stream;

/**
 * Starts a java.util.stream pipeline over a collection or an array.
 */
public final class ListStream {

    private ListStream() {
    }

    public static <T> Stream<T> of(Collection<T> items) {
        return items.stream();
    }

    public static <T> Stream<T> ofArray(T[] items) {
        return Arrays.stream(items);
    }
}
