/*
 * Thread pool that sends any exception escaping a task to CrashReporter together with the stored
 * context. The constructor ignores the size and keep-alive arguments and always passes 1, 1 and 0,
 * so tasks run one at a time on a single thread.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LoggingThreadPool extends ThreadPoolExecutor {

    private final Context context;

    public LoggingThreadPool(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(1, 1, 0L, unit, workQueue, threadFactory);
        this.context = context;
    }

    @Override
    protected final void afterExecute(Runnable r, Throwable t) {
        // t is non-null only for exceptions thrown out of a task run through execute; tasks passed
        // to submit keep their exception in the Future.
        if (t != null) {
            CrashReporter.report("Uncaught exception: ", t, context);
        }
    }
}
