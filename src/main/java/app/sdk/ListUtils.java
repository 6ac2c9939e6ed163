/*
 * Wraps an array as a fixed-size List backed by that same array.
 */
package app.sdk;

import java.util.Arrays;
import java.util.List;

class ListUtils {
    static <T> List<T> toList(T[] array) {
        return Arrays.asList(array);
    }
}
