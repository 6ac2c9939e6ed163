/*
 * Lazily created singleton that forwards disk I/O work, main-thread posting and main-thread checks
 * to a delegate, which starts as a DefaultTaskExecutor. The two static Executors look up the
 * singleton on each execute call rather than holding a reference to it, so they work even before
 * getInstance has been called.
 */
package app.sdk;

import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.concurrent.Executor;

public class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
    private androidx.arch.core.executor.TaskExecutor delegate;
    private androidx.arch.core.executor.TaskExecutor defaultDelegate;
    /**
     * volatile for the double-checked locking in getInstance, so a thread that sees a non-null
     * value also sees a fully built object.
     */
    private static volatile TaskExecutor instance = null;
    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            TaskExecutor.getInstance().postToMainThread(runnable);
        }
    };
    private static final Executor diskIoExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            TaskExecutor.getInstance().executeOnDiskIO(runnable);
        }
    };

    private TaskExecutor() {
        DefaultTaskExecutor defaultExecutorDelegate = new DefaultTaskExecutor();
        this.defaultDelegate = defaultExecutorDelegate;
        this.delegate = defaultExecutorDelegate;
    }

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            // Checked again under the lock so that two threads racing on the first call build only
            // one instance.
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public static Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.delegate.postToMainThread(runnable);
    }
}
