package app.sdk;

import java.util.function.Predicate;

/** Decides whether a stream item is kept. */
public interface ItemPredicate<T> extends Predicate<T> {
}
