package app.sdk;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.ResetPassword;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/**
 * Sends the reset-password request (POST /reset_password) for the submitted email. A successful
 * answer dismisses the screen, an unsuccessful one shows a message, an error goes to the screen's
 * error handling; the loading state is shown while the request runs.
 */
public class ForgotPasswordViewModel extends BaseViewModel implements ForgotPasswordContract {

    private final Callback callback;
    private final AuthSession authSession;

    public ForgotPasswordViewModel(Callback callback, AuthSession authSession) {
        this.callback = callback;
        this.authSession = authSession;
    }

    @Override
    public void showMessage2(String email) {
        showLoading();
        addDisposable(authSession.resetPassword(new ResetPassword(email.trim()))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(sent -> {
                    hideLoading();
                    if (sent) {
                        callback.dismiss();
                    } else {
                        callback.showMessage(StringUtils3.getString(R.string.password_reset_failed));
                    }
                }, error -> {
                    hideLoading();
                    callback.showHttpError(error);
                }));
    }
}
