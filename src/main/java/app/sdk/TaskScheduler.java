package app.sdk;

import java.util.concurrent.Callable;

/** Runs a task, and gives its result. */
public interface TaskScheduler {
    <T> T runTask(Callable<T> task);
}
