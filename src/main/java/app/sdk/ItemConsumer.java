package app.sdk;

import java.util.function.Consumer;

/** Receives each stream item. */
public interface ItemConsumer<T> extends Consumer<T> {
}
