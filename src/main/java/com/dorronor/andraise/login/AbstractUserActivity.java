/*
 * Base for the sign-in and sign-up screens. It swaps each step's fragment into
 * R.id.fragment_container as AuthCallbacks.Listener callbacks arrive, and keeps the toolbar's
 * navigation icon in step with the back stack size. A logged-in status ends in finishWithSuccess,
 * which opens the next screen, posts an AuthCompletedEvent and closes this one. Email and password
 * pairs can be offered to the Play services credentials client, which is created in onResume.
 * Subclasses can change the icon rule through showsCloseIcon and get an analytics error tag from
 * getGtmErrorTag.
 */
package com.dorronor.andraise.login;

import android.content.IntentSender;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.web.fragment.ContentActivity;

import app.sdk.AuthCallbacks;
import app.sdk.AuthCompletedEvent;
import app.sdk.ConfigManager;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.Credentials;
import app.sdk.EmailFragment;
import app.sdk.EmailPasswordFragment;
import app.sdk.EventBus;
import app.sdk.LoginStatusEvent;
import app.sdk.NamesFragment;
import app.sdk.SetPasswordFragment;
import app.sdk.SignupOptionsFragment;
import app.sdk.ToastUtils;
import app.sdk.VerificationCodeFragment2;
import app.sdk.VerificationFragment;

public abstract class AbstractUserActivity extends BaseViewModelActivity implements AuthCallbacks.Listener {

    /**
     * Created lazily in onResume and kept for the activity's life. saveCredential uses it, so it
     * stays null until the first resume.
     */
    protected CredentialsClient credentialsClient;

    /**
     * Completion handler for credential saves. A success needs nothing more. A failure that Play
     * services can resolve starts its resolution with request code 10012, so the result arrives as
     * an activity result under that code. Other failures, and a resolution intent that cannot be
     * sent, stop here with no further action.
     */
    private void handleCredentialTask(Task<Void> task) {
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            if (e instanceof ResolvableApiException) {
                ResolvableApiException rae = (ResolvableApiException) e;

                // Let the user resolve the save request
                try {
                    rae.startResolutionForResult(this, 10012);
                } catch (IntentSender.SendIntentException sie) {

                }
            }
        }

    }

    private void updateNavigationIcon() {
        int backstackSize = getSupportFragmentManager().getBackStackEntryCount();
        // The close icon is chosen only when the back stack is empty and showsCloseIcon() is
        // false; otherwise the back arrow is used. Example: with zero entries the close icon
        // shows, and after one pushed step the arrow shows. ForgotPasswordActivity returns true,
        // so it always gets the arrow.
        int iconId = backstackSize < 1 && !showsCloseIcon() ? R.drawable.ic_close : R.drawable.ic_arrow_back_black_24dp;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(iconId);
        }

    }

    @Override
    public void showEmailFragment(String pin) {
        EmailFragment emailFragment = EmailFragment.newInstance(pin, "");
        showFragment(R.id.fragment_container, emailFragment, true);
    }

    @Override
    public void onNoAction() {

    }

    /**
     * Every status change is broadcast, but only a logged-in status ends the flow; false just
     * notifies listeners.
     */
    @Override
    public void onLoginStatus(boolean loggedIn) {
        EventBus.getInstance().post(new LoginStatusEvent(loggedIn));
        if (loggedIn) {
            finishWithSuccess();
        }
    }

    /**
     * Moves from the email step to the code step for this address, and skips it when hasFragment
     * reports the fragment already present.
     */
    @Override
    public void onEmailEntered(String email) {
        VerificationCodeFragment2 emailCodeFragment = VerificationCodeFragment2.newInstance(email);
        // don't add the same fragment twice
        if (!hasFragment(emailCodeFragment)) {
            showFragment(R.id.fragment_container, VerificationCodeFragment2.newInstance(email), true);
        }
    }

    /**
     * Builds a password credential keyed by the email and passes the save result to
     * handleCredentialTask. This needs onResume to have run, because credentialsClient is created
     * there.
     */
    public void saveCredential(String email, String password) {
        Credential credential = new Credential.Builder(email)
                .setPassword(password)
                .build();

        credentialsClient.save(credential)
                .addOnCompleteListener(this::handleCredentialTask);

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        updateNavigationIcon();
    }

    /**
     * The default handling pops a step or closes the screen first, so the icon is recomputed from
     * the new back stack size.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        updateNavigationIcon();
    }

    /**
     * Click handler for the sign-up continue buttons. The names and email-password buttons open
     * their step, the phone button does nothing, and any other view id shows a toast with that id.
     */
    public void onContinue(View v) {
        switch (v.getId()) {
            case R.id.continue_signup_names_btn:
                showNamesFragment();
                break;

            case R.id.continue_signup_phone_btn:
                break;

            case R.id.continue_signup_email_pass_btn:
                showEmailPasswordFragment();

                break;

            default:
                ToastUtils.show("Developer: you didn't handle " + v.getId() + " click.");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (credentialsClient == null) {
            credentialsClient = Credentials.getClient(this);
        }
    }

    @Override
    public void finishWithSuccess() {
        // Opens the screen kept for after the log-in (or the tabs), and closes the log-in screens.
        TabActivity.launchNewUserFlow(this);
        EventBus.getInstance().post(new AuthCompletedEvent());
        finish();
    }

    @Override
    public void onError(Throwable t) {
        super.showHttpError(t);
    }

    @Override
    public void showSignupOptions() {
        SignupOptionsFragment optionsFragment = SignupOptionsFragment.newInstance();
        showFragment(R.id.fragment_container, optionsFragment, true);
    }

    public void showNamesFragment() {
        NamesFragment namesFragment = NamesFragment.newInstance();
        showFragment(R.id.fragment_container, namesFragment, true);
    }

    /**
     * Unlike the other steps, this passes false as showFragment's last argument.
     */
    public void showVerificationFragment() {
        VerificationFragment verificationFragment = VerificationFragment.newInstance();
        showFragment(R.id.fragment_container, verificationFragment, false);
    }

    @Override
    public void showWelcomeScreen() {

        showFragment(R.id.fragment_container, SetPasswordFragment.newInstance(), true);

    }

    public void showEmailPasswordFragment() {
        EmailPasswordFragment emailPasswordFragment = EmailPasswordFragment.newInstance();
        showFragment(R.id.fragment_container, emailPasswordFragment, true);
    }


    /**
     * Package-private hook, so only subclasses in this package can override it. Returning false
     * here lets the close icon appear on an empty back stack.
     */
    boolean showsCloseIcon() {
        return false;
    }

    /**
     * Opens the terms link from the current config in a content screen, flagged as not tracked.
     */
    public void onTermsOfUseClicked(View view) {
        ContentActivity.start(
                this, "Terms of Use", ConfigManager.getInstance().getConfig().getSettings().getTermsLink(),
                ScreenEvent.NOT_TRACKED);
    }

    /**
     * launch also sets return_passcode to false, so the passcode screen completes its flow instead
     * of returning a value.
     */
    @Override
    public void openPasscodeScreen() {
        EnterPasscodeActivity.launch(this, false);

    }

    /**
     * Compares simple class names. LoginActivity yields "login_error", and every other subclass,
     * such as EnterPasscodeActivity or ForgotPasswordActivity, yields "create_account_error".
     */
    @Override
    protected String getGtmErrorTag() {
        if (getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
            return "login_error";
        } else  return "create_account_error";
    }
}
