/*
 * Creates fixed-size executors whose threads time out after 60 idle seconds and whose work queue
 * is unbounded.
 */
package app.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPoolFactory implements ExecutorFactory {
    @Override
    public final ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, int priority) {
        // A single-thread executor is a pool of size 1 built the same way.
        return this.newThreadPool(1, threadFactory, 1);
    }

    @Override
    public final ExecutorService newThreadPool(int poolSize, ThreadFactory threadFactory, int priority) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // With core timeout allowed, an idle pool drops to zero threads. The unbounded queue makes
        // submissions wait rather than be rejected, and the wrapper stops callers from resizing
        // the pool.
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }

    ThreadPoolFactory(ExecutorProvider provider) {
    }
}
