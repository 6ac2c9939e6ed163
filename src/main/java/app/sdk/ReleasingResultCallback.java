package app.sdk;

import android.util.Log;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * A {@link ResultCallback} that dispatches to {@link #onSuccess(Result)} or
 * {@link #onFailure(Status)} depending on the result's status, and releases a failed
 * result if it is a {@link Releasable}.
 *
 * @param <R> The result type.
 */
public abstract class ReleasingResultCallback<R extends Result> implements ResultCallback<R> {

    @Override
    public final void onResult(R result) {
        Status status = result.getStatus();

        if (status.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(status);
            if (result instanceof Releasable) {
                try {
                    ((Releasable) result).release();
                } catch (RuntimeException e) {
                    Log.w("ResultCallbacks", "Unable to release " + result, e);
                }
            }
        }
    }

    /**
     * Called when the operation sees an unsuccessful result has been returned.
     *
     * @param status The status of the failed result.
     */
    public abstract void onFailure(Status status);

    /**
     * Called when a successful {@link Result} has been returned.
     *
     * @param result Successful result (non-null).
     */
    public abstract void onSuccess(R result);
}
