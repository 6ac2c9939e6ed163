/*
 * Keeps at most one delayed request pending. Each schedule call cancels the previous future, if
 * any, and submits a new ScheduledRequestTask to a shared executor that runs after the given delay
 * in milliseconds.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTaskScheduler {
    private final ScheduledExecutorService executor;
    private ScheduledFuture future;

    public final void schedule(Context context, ScheduledRequest request, long delay, RequestCallback callback) {
        // The lock makes cancel-and-replace atomic, so two threads cannot both leave a pending
        // task.
        synchronized (this) {
            ScheduledFuture scheduledFuture = this.future;
            if (scheduledFuture != null) {
                // cancel(false) lets a task that is already running finish; only a task that has
                // not started is dropped.
                scheduledFuture.cancel(false);
            }
            this.future = this.executor.schedule(new ScheduledRequestTask(context, request, callback), delay, TimeUnit.MILLISECONDS);
        }
    }

    public DelayedTaskScheduler() {
        ExecutorFactory factory = ExecutorFactory.getInstance();
        this.future = null;
        this.executor = factory.newScheduledExecutor(1, 2);
    }
}
