package app.sdk;

import java.util.function.Function;

/** Maps one stream item to another. */
public interface Transformer<T, R> extends Function<T, R> {
}
