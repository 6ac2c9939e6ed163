package app.sdk;

/** Runs a DelayedTask's timeout when its delay has passed, unless it was cancelled meanwhile. */
final class DelayedTaskRunnable implements Runnable {
    private final DelayedTask task;

    DelayedTaskRunnable(DelayedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        boolean scheduled = task.isScheduled();
        DelayedTask.clearScheduledAt(task, 0);
        if (scheduled) {
            task.onTimeout();
        }
    }
}
