/*
 * Runs onTimeout after a delay on the main thread and remembers when it was last scheduled, so the
 * delay can be changed later. All instances share one Handler on the main looper, created on first
 * use under a class lock, and each posts its own runnable built around itself. A lastScheduledAt
 * of 0 means nothing is pending: schedule sets it, while cancel and clearScheduledAt reset it.
 */
package app.sdk;

import android.os.Handler;

abstract class DelayedTask {
    private static volatile Handler handler;
    private final AppComponent owner;
    private final Runnable task;

    private volatile long lastScheduledAt;

    // Lazily creates the handler shared by all tasks on the main looper.
    private Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new MainLooperHandler(owner.getContext().getMainLooper());
            }
            return handler;
        }
    }

    public abstract void onTimeout();

    public final long getElapsedMillis() {
        if (this.lastScheduledAt == 0) {
            return 0;
        }
        return Math.abs(this.owner.getClock().currentTimeMillis() - this.lastScheduledAt);
    }

    public final void cancel() {
        this.lastScheduledAt = 0;
        getHandler().removeCallbacks(this.task);
    }

    public final boolean isScheduled() {
        return this.lastScheduledAt != 0;
    }

    // Re-posts the pending task so that it runs delayMillis after it was first scheduled.
    public final void adjustDelay(long delayMillis) {
        if (isScheduled()) {
            long adjusted = 0;
            if (delayMillis < 0) {
                cancel();
                return;
            }
            // Elapsed time is measured from the original schedule, which stays unchanged. Example:
            // scheduled at 1000 ms, now 1300 and delayMillis 500 give a post in 200 ms; if elapsed
            // time exceeds the delay the post runs at 0, and a negative delay cancels.
            long remaining = delayMillis - Math.abs(this.owner.getClock().currentTimeMillis() - this.lastScheduledAt);
            if (remaining >= 0) {
                adjusted = remaining;
            }
            getHandler().removeCallbacks(this.task);
            if (!getHandler().postDelayed(this.task, adjusted)) {
                this.owner.getLog().warn("Failed to adjust delayed post. time", adjusted);
            }
        }
    }

    public final void schedule(long delayMillis) {
        // Cancelling first keeps at most one post pending; a negative delay leaves the task
        // cancelled.
        cancel();
        if (delayMillis >= 0) {
            this.lastScheduledAt = this.owner.getClock().currentTimeMillis();
            if (!getHandler().postDelayed(this.task, delayMillis)) {
                this.owner.getLog().warn("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    DelayedTask(AppComponent appComponent) {
        Preconditions2.checkNotNull(appComponent);
        this.owner = appComponent;
        this.task = new DelayedTaskRunnable(this);
    }

    static AppComponent ownerOf(DelayedTask delayedTask) {
        return delayedTask.owner;
    }

    static void clearScheduledAt(DelayedTask delayedTask, long time) {
        delayedTask.lastScheduledAt = 0;
    }
}
