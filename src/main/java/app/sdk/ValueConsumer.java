package app.sdk;

import io.reactivex.functions.Consumer;

/** An Rx Consumer whose accept throws no checked exception. */
public interface ValueConsumer<T> extends Consumer<T> {
    @Override
    void accept(T value);
}
