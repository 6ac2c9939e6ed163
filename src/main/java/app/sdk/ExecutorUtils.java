package app.sdk;

import java.util.concurrent.Executor;

public class ExecutorUtils {
    public static Executor directExecutor() {
        return ExecutorUtils.DirectExecutor.INSTANCE;
    }

    public static Executor sequentialExecutor(Executor executor) {
        return new SerialExecutor(executor);
    }


    private enum DirectExecutor implements Executor {
        INSTANCE;

        private DirectExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

}
