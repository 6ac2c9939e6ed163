package app.sdk;

import java.util.function.ToDoubleFunction;

/** Maps a stream item to a double, as mapToDouble takes it. */
public interface ItemToDouble<T> extends ToDoubleFunction<T> {
}
