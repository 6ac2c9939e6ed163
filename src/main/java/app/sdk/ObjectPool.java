/*
 * Declares a generic pool interface with tryRelease, acquire and fillArray operations.
 */
package app.sdk;

interface ObjectPool<T> {

    boolean tryRelease(T t);
    T acquire();
    void fillArray(T[] a, int size);
}
