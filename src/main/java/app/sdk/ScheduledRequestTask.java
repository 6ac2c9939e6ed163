/*
 * Wraps a request, its context and its callback in a Runnable for an executor. The callback gets
 * whatever execute returns, null included, on the thread that runs it.
 */
package app.sdk;

import android.content.Context;

/** Runs a ScheduledRequest and hands its result to the callback. */
final class ScheduledRequestTask implements Runnable {
    private final Context context;
    private final ScheduledRequest request;
    private final RequestCallback callback;

    ScheduledRequestTask(Context context, ScheduledRequest request, RequestCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete(request.execute(context));
    }
}
