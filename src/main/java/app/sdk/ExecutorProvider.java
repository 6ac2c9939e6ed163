/*
 * Supplies the process-wide ExecutorFactory through a volatile field that starts as
 * DefaultExecutorFactory. The default builds fixed-size pools whose threads, core ones included,
 * expire after 60 idle seconds. Each pool is wrapped so callers cannot reconfigure it, and the
 * single-thread variant is simply a pool of size one.
 */
package app.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {

    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();

    private static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getExecutorFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {

        public ExecutorService createExecutor(final int numThreads,
                                              final ThreadFactory threadFactory,
                                              final ThreadPolicy uncaughtExceptionHandler) {
            // Core and maximum size are both numThreads, and the unbounded queue makes extra tasks
            // wait instead of adding threads; numThreads below 1 makes the constructor throw.
            final ThreadPoolExecutor executor =
                    new ThreadPoolExecutor(
                            numThreads,
                            numThreads,
                            60L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            threadFactory);
            executor.allowCoreThreadTimeOut(true);
            return Executors.unconfigurableExecutorService(executor);
        }

        @Override
        public ExecutorService createSingleThreadExecutor(
                final ThreadFactory threadFactory, final ThreadPolicy uncaughtExceptionHandler) {
            return createExecutor(1, threadFactory, uncaughtExceptionHandler);
        }
    }
}
