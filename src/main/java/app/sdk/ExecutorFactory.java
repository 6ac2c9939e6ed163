/*
 * Holds executor creation hooks that have default implementations. A single-thread request goes to
 * newSingleThreadExecutor, then to newThreadPool with a pool size of one, which builds a fixed
 * pool from java.util.concurrent. getInstance returns whichever factory ExecutorProvider holds, so
 * a factory that overrides newThreadPool also changes both single-thread paths.
 */
package app.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/** Makes executors; ExecutorProvider holds the one in use. */
public interface ExecutorFactory {
    static ExecutorFactory getInstance() {
        return ExecutorProvider.getExecutorFactory();
    }

    default ExecutorService createSingleThreadExecutor(ThreadFactory threadFactory, ThreadPolicy policy) {
        return newSingleThreadExecutor(threadFactory, 0);
    }

    default ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, int priority) {
        return newThreadPool(1, threadFactory, priority);
    }

    default ExecutorService newThreadPool(int poolSize, ThreadFactory threadFactory, int priority) {
        return Executors.newFixedThreadPool(poolSize, threadFactory);
    }

    /**
     * Scheduled executors are built directly from Executors and do not pass through newThreadPool.
     */
    default ScheduledExecutorService newScheduledExecutor(int poolSize, int priority) {
        return Executors.newScheduledThreadPool(poolSize);
    }
}
