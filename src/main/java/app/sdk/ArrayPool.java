package app.sdk;

/** Describes the arrays a pool keeps: their size, how to make one, and the pool's log tag. */
public interface ArrayPool<T> {
    int getMaxSize();

    int sizeOf(T array);

    T newArray(int length);

    String getTag();
}
