package app.sdk;

/**
 * Consumer interface that operates on two arguments.
 *
 */
public interface BiConsumer<T, U> {

    /**
     * Accept the input arguments
     */
    void accept(T t, U u);
}
