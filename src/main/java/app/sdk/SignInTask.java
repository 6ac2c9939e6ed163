package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzaal;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.List;

/**
 * A call to the auth backend: it sends its request to the client (execute), and when the answer
 * comes, keeps it and completes (complete), setting the result of its task. The two shapes of
 * names of its subclasses are one: executeWith, doExecute and getApiName.
 */
abstract class SignInTask {

    /** The backend's answer to a sign-in methods request. */
    interface Response {
        List<String> getSignInMethods();
    }

    final int actionCode;
    FirebaseApp app;
    Object userCallback;
    Response response;
    zzaal tokenResponse;
    Object accountInfo;
    TaskResultListener resultListener;

    /** The answer: a sign-in's tokens and account information, or another response. */
    final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(Object result) {
            response = (Response) result;
            complete();
        }

        @Override
        public void onSignedIn(zzaal tokens, Object account) {
            tokenResponse = tokens;
            accountInfo = account;
            complete();
        }

        @Override
        public void onFailure(String status) {
            resultListener.onFailure(new FirebaseException(status));
        }
    };
    final ApiCallback apiCallback = callback;

    SignInTask(int actionCode) {
        this.actionCode = actionCode;
    }

    void setResult(Object result) {
        resultListener.onResult(result);
    }

    public void execute(TaskCompletionSource source, SignInClient client) {
        executeWith(source, client);
    }

    public void executeWith(TaskCompletionSource source, SignInClient client) {
    }

    public void complete() {
        doExecute();
    }

    public void doExecute() {
    }

    public String getOperationName() {
        return getApiName();
    }

    public String getApiName() {
        return null;
    }
}
