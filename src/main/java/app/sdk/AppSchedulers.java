package app.sdk;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's Rx schedulers. Each call asks RxJava again, so scheduler hooks set through
 * RxJavaPlugins apply.
 */
public class AppSchedulers {

    public static Scheduler io() {
        return Schedulers.io();
    }

    /** Network requests share the io pool. */
    public static Scheduler network() {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.computation();
    }

    public static Scheduler defaultScheduler() {
        return Schedulers.computation();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
