/*
 * Callback that receives a result of type R, bounded by the Play services Result interface.
 */
package app.sdk;

import com.google.android.gms.common.api.Result;

public interface ResultCallback<R extends Result> {
  void onResult(R result);
}
