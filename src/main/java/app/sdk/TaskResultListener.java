package app.sdk;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a sign-in task's Play services task with its result or its failure. */
final class TaskResultListener {

    final SignInTask task;
    private final TaskCompletionSource source;

    TaskResultListener(SignInTask task, TaskCompletionSource source) {
        this.task = task;
        this.source = source;
    }

    void onResult(Object result) {
        source.setResult(result);
    }

    void onFailure(Exception failure) {
        source.setException(failure);
    }
}
