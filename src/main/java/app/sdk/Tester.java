package app.sdk;

import java.util.function.Predicate;

/** Decides whether a stream item is kept. */
public interface Tester<T> extends Predicate<T> {
}
