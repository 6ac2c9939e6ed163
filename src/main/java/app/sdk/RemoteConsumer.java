/*
 * Accepts two values, returns nothing, and may throw Android's RemoteException.
 */
package app.sdk;

import android.os.RemoteException;

public interface RemoteConsumer<T, U> {
  void accept(T t, U u) throws RemoteException;
}
