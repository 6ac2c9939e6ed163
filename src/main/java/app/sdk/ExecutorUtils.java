/*
 * Executor helpers: one executor that runs tasks on the caller's thread, and a Firebase wrapper
 * that makes a given executor run its tasks sequentially.
 */
package app.sdk;

import com.google.firebase.concurrent.FirebaseExecutors;
import java.util.concurrent.Executor;

public class ExecutorUtils {
    public static Executor directExecutor() {
        return ExecutorUtils.DirectExecutor.INSTANCE;
    }

    public static Executor sequentialExecutor(Executor executor) {
        return FirebaseExecutors.newSequentialExecutor(executor);
    }


    private enum DirectExecutor implements Executor {
        INSTANCE;

        private DirectExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // The task runs synchronously, so any exception it throws reaches the caller of
            // execute.
            command.run();
        }
    }

}
