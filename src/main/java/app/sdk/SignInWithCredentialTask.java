/*
 * Carries one credential-based sign-in through a request helper and turns the response into a user
 * result. The constructor checks the credential, maps it with the tenant id to a request and wraps
 * that request. executeWith installs a TaskResultListener and sends the wrapped request with
 * apiCallback. doExecute builds the user from app and accountInfo, reports it with tokenResponse
 * to userCallback and then sets the result.
 */
package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzaay;
import com.google.android.gms.internal.firebase_auth_api.zzsm;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

/**
 * Represents the signInWithCredential call flow.
 */
final class SignInWithCredentialTask extends SignInTask {

    private final zzsm wrappedCredential;

    public SignInWithCredentialTask(
            AuthCredential credential, String tenantId) {
        super(2);
        // A null credential fails here, before any request is built.
        Preconditions2.checkNotNull(credential, "credential cannot be null");

        zzaay credentialRequest = CredentialRequestMapper.toRequest(credential, tenantId);
        wrappedCredential = new zzsm(credentialRequest);
    }

    @Override
    public final void doExecute() {
        zzx user = UserFactory.createUser(app, accountInfo);
        ((UserUpdateCallback) userCallback).onUserUpdated(tokenResponse, user);
        setResult(new zzr(user));
    }

    @Override
    public final String getApiName() {
        return "signInWithCredential";
    }

    @Override
    public final void executeWith(TaskCompletionSource taskCompletionSource, SignInClient rpcHelper) {
        resultListener = new TaskResultListener(this, taskCompletionSource);
        rpcHelper.signInWithCredential(wrappedCredential, apiCallback);
    }
}
