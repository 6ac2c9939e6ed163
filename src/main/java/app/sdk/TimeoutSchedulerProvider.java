package app.sdk;

import io.reactivex.Scheduler;

/** The scheduler for timed work (delays), the same one as {@link AppSchedulers#defaultScheduler()}. */
public final class TimeoutSchedulerProvider {

    private TimeoutSchedulerProvider() {
    }

    public static Scheduler get() {
        return AppSchedulers.defaultScheduler();
    }
}
