/*
 * Task that asks a SignInClient for the sign-in methods tied to an email and turns the reply into
 * a SignInResult. The request is built once in the constructor. execute wires a result listener to
 * the TaskCompletionSource and then sends the request.
 */
package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzrs;
import com.google.android.gms.tasks.TaskCompletionSource;

final class FetchSignInMethodsTask extends SignInTask {
  private final zzrs request;

  public FetchSignInMethodsTask(
      String email,
      String requestId) {
    super(3);
    Preconditions2.checkNotEmpty(email, "email cannot be null or empty");
    this.request = new zzrs(email, requestId);
  }

  @Override
  public final void complete() {
    // A null method list is replaced with SignInMethodsFallback.empty().
    setResult(new SignInResult(response.getSignInMethods() == null
        ? SignInMethodsFallback.empty() : Preconditions2.checkNotNull(response.getSignInMethods())));
  }

  @Override
  public final String getOperationName() {
    return "fetchSignInMethodsForEmail";
  }

  @Override
  public final void execute(TaskCompletionSource taskCompletionSource, SignInClient client) {
    this.resultListener = new TaskResultListener(this, taskCompletionSource);

    client.fetchSignInMethods(request, callback);
  }
}
