/*
 * Callback that receives each new value of type T through onChanged.
 */
package app.sdk;

public interface ValueObserver<T> {

    void onChanged(T value);
}
