/*
 * Hosts the login and sign-up screens: onCreate reads intent extras, may ask Smart Lock for a
 * saved password credential, subscribes to the event bus, then puts a login, Facebook login or
 * verification fragment into the container. A credential that arrives directly, or after the
 * resolution dialog returns through onActivityResult, fills email and password and rebuilds the
 * login fragment. The fragments call back into the public setters, which write into the
 * LoginViewModel form that register submits, or into patchUser on the login fragment. These
 * setters depend on createViewModel having assigned viewModel first.
 */
package com.dorronor.andraise.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.FBTokenPatchRequest;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import app.sdk.ActivityLoginBinding;
import app.sdk.AuthCompletedEvent;
import app.sdk.AuthSession;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import app.sdk.EventBus;
import app.sdk.FbLoginFragment;
import app.sdk.ILoginViewModel;
import app.sdk.LoginFragment;
import app.sdk.LoginViewModel;
import app.sdk.SessionEvent;
import app.sdk.SetPasswordFragment;
import app.sdk.SmsVerificationFragment;

public class LoginActivity extends AbstractUserActivity implements ILoginViewModel.Callback {

    /**
     * Set by showLoginFragment, or found by tag in getLoginFragment when this field is still null.
     */
    private LoginFragment loginFragment;
    /**
     * Overwritten on every showSmsVerification call; getSmsFragment falls back to a lookup by tag
     * only while it is null.
     */
    private SmsVerificationFragment smsFragment;

    /**
     * Assigned only in createViewModel; most setters cast it to LoginViewModel to reach its form.
     */
    private ILoginViewModel viewModel;

    private ActivityLoginBinding binding;

    /**
     * Start from the intent extras and are overwritten by a Smart Lock credential; a non-null
     * email selects the prefilled LoginFragment.newInstance overload.
     */
    private String email = null;
    private String password = null;

    /**
     * Both come from extras and default to false; either being true skips Smart Lock and changes
     * which fragment showLoginFragment shows.
     */
    private boolean facebookLoginFlow = false;
    private boolean signUpFlow = false;

    /*
     *   Creates a sign up intent with a prefilled email and a redirect intent
     */
    public static Intent createSignUpIntent(Context context, String email, Intent redirect){
        // The redirect goes onto the application object rather than into the intent's extras, so
        // it is not carried by the returned intent.
        Intent intent = LoginActivity.createEmailIntent(context, email);
        // With this flag set, onCreate skips Smart Lock and showLoginFragment shows the
        // verification fragment instead of a login form.
        intent.putExtra("EXTRA_SIGN_UP_FIELD", true);
        RaisePlaces app = (RaisePlaces) context.getApplicationContext();
        app.setPendingIntent(redirect);
        return intent;
    }

    public static void startSignUp(Context context){
        Intent intent = LoginActivity.createEmailIntent(context, null);
        intent.putExtra("EXTRA_SIGN_UP_FIELD", true);
        context.startActivity(intent);
    }

    public static void start(Context context, String email){
        Intent intent = LoginActivity.createEmailIntent(context, email);
        context.startActivity(intent);
    }

    public static Intent createEmailIntent(Context context, String email) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A null email is still stored; readIntentExtras then reads null, which leads
        // showLoginFragment to the empty LoginFragment.newInstance().
        intent.putExtra("EXTRA_EMAIL_FIELD", email);
        return intent;
    }

    /*
     *   Creates a login intent with a prefilled email and a redirect intent
     */
    public static Intent createIntentWithRedirect(Context context, String email, Intent redirect){
        Intent intent = LoginActivity.createEmailIntent(context, email);
        RaisePlaces app = (RaisePlaces) context.getApplicationContext();
        app.setPendingIntent(redirect);
        return intent;
    }

    @Override
    protected boolean isTrackingDisabled() {
        return true;
    }

    /**
     * Requests password-type credentials only; the answer comes back asynchronously in
     * onCredentialRequestComplete.
     */
    private void requestSmartLockCredentials(){
        CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        credentialsClient.request(request).addOnCompleteListener(this::onCredentialRequestComplete);
    }

    /**
     * A success passes the credential on. A ResolvableApiException starts the resolution dialog
     * only if none was shown yet, using request code 10011, which onActivityResult matches. A
     * plain ApiException leads to no further action here.
     */
    private void onCredentialRequestComplete(Task<CredentialRequestResponse> task){
        if(task.isSuccessful()){
            CredentialRequestResponse result = task.getResult();
            Credential credential = result.getCredential();
            onCredentialRetrieved(credential);
        }
        else{
            Exception e = task.getException();
            if(e instanceof ResolvableApiException && !resolutionShown){
                ResolvableApiException nonfatalException = (ResolvableApiException)e;
                // 10011: request code of the Smart Lock credential resolution
                resolveCredentialException(nonfatalException, 10011);
            }else if(e instanceof ApiException){
                ApiException exception = (ApiException)e;
            }
        }
    }

    /**
     * The finishing check keeps a late asynchronous result from replacing fragments on a closing
     * activity. The credential id becomes the email.
     */
    private void onCredentialRetrieved(Credential credential){
        if(!isFinishing()) {
            this.email = credential.getId();
            this.password = credential.getPassword();

            this.showLoginFragment();
        }
    }

    /**
     * Without extras, the four fields keep their defaults of null and false.
     */
    private void readIntentExtras(){
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            this.email = extras.getString("EXTRA_EMAIL_FIELD", null);
            this.password = extras.getString("EXTRA_PASSWORD_FIELD", null);
            this.facebookLoginFlow = extras.getBoolean("EXTRA_FACEBOOK_LOGIN_FLOW", false);
            this.signUpFlow = extras.getBoolean("EXTRA_SIGN_UP_FIELD", false);
        }
    }

    /**
     * Becomes true only after startResolutionForResult returns without throwing, and then blocks a
     * second resolution dialog for this instance.
     */
    protected boolean resolutionShown;

    private void resolveCredentialException(ResolvableApiException exception, int requestCode){
        try{
            // If sending the intent throws, the flag stays false, so a later failed request may
            // try the resolution again.
            exception.startResolutionForResult(this,requestCode);
            this.resolutionShown = true;
        }catch(IntentSender.SendIntentException e){

        }
    }

    /**
     * Creates the client only when the inherited field is still null. EXTRA_SMART_LOCK_ENABLED
     * defaults to true, so an intent without it still triggers the request.
     */
    private void initSmartLock(){
        if(this.credentialsClient == null){
            this.credentialsClient = Credentials.getClient(this);
        }

        boolean shouldShowSmartLockDialog = getIntent().getBooleanExtra("EXTRA_SMART_LOCK_ENABLED", true);
        if(shouldShowSmartLockDialog){
            this.requestSmartLockCredentials();
        }
    }

    /**
     * Chooses the fragment in this order: Facebook flow gives FbLoginFragment with the email;
     * otherwise sign-up shows the base verification fragment and returns without replacing;
     * otherwise a null email gives an empty form, and an email gives a prefilled form. For
     * example, an intent from createSignUpIntent has facebook false and sign-up true, so it gets
     * the verification fragment.
     */
    private void showLoginFragment(){
        if(!this.facebookLoginFlow){
            if(this.signUpFlow){
                super.showVerificationFragment();
                return;
            }

            if(email == null){
                loginFragment = LoginFragment.newInstance();
            }else{
                loginFragment = LoginFragment.newInstance(this.email, this.password);
            }
        }else{
            loginFragment = FbLoginFragment.newInstance(this.email);
        }

        this.replaceFragment(R.id.fragment_container, loginFragment);
    }

    /**
     * Returns the cached fragment or the one tagged LoginFragment.TAG. It may return null when
     * neither exists, and a failing lookup is only printed.
     */
    private LoginFragment getLoginFragment(){
        if(loginFragment == null){
            try {
                loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.TAG);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return loginFragment;
    }

    private SmsVerificationFragment getSmsFragment() {
        if(smsFragment == null){
            try {
                smsFragment = (SmsVerificationFragment) getSupportFragmentManager().findFragmentByTag(SmsVerificationFragment.TAG);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return smsFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Extras have to be read before the flag check below, because Smart Lock runs only for
        // plain email login.
        this.readIntentExtras();
        if(!this.signUpFlow && !this.facebookLoginFlow){
            this.initSmartLock();
        }
        this.registerEventListeners();
        this.showLoginFragment();
    }

    protected void registerEventListeners(){
        // Both subscriptions are keyed by this class's canonical name. An AuthCompletedEvent
        // finishes the activity, and a SessionEvent finishes it with success.
        EventBus.getInstance().subscribe(getClass().getCanonicalName(), AuthCompletedEvent.class, this::onLogoutEvent);
        EventBus.getInstance().subscribe(getClass().getCanonicalName(), SessionEvent.class, this::onSessionEvent);
    }

    public void showSmsVerification(String phoneNumber){
        // A new fragment is built every time. If hasFragment reports it is already present, only
        // the resent message is shown instead of pushing another one.
        this.smsFragment = SmsVerificationFragment.newInstance(phoneNumber);

        if(!this.hasFragment(this.smsFragment)){
            this.showFragment(R.id.fragment_container, smsFragment, true);
        }else{
            showSmsResent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Smart Lock resolution code is handled. A cancelled result leaves email and
        // password as they were.
        if(requestCode == 10011){
            if(resultCode == Activity.RESULT_OK){
                // The credential is read from the extra key that the Play services resolution
                // result uses.
                Credential cred = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                this.onCredentialRetrieved(cred);
            }
        }
    }

    private void onLogoutEvent(AuthCompletedEvent event) throws Exception{
        finish();
    }

    private void onSessionEvent(SessionEvent event) throws Exception{
        super.finishWithSuccess();
    }

    /**
     * Pushes the set-password step into the same container used by the other fragments.
     */
    public void showSecondaryFragment(){
        this.showFragment(R.id.fragment_container, SetPasswordFragment.newInstance(), true);
    }

    public void resetForm(){
        ((LoginViewModel) viewModel).reset();
    }

    /**
     * The name, email, phone and token setters fill LoginViewModel.form, which register later
     * submits as a whole.
     */
    public void setName(String firstName, String lastName){
        ((LoginViewModel) viewModel).form.setFirstName(firstName);
        ((LoginViewModel) viewModel).form.setLastName(lastName);
    }

    public void setEmail(String email){
        ((LoginViewModel) viewModel).form.setEmail(email);
    }

    public void setPhone(String phone){
        ((LoginViewModel) viewModel).form.setPhone(phone);
    }

    /**
     * Unlike setEmail, this goes through the ILoginViewModel email input rather than the form.
     * clearEmailField does the same with an empty string.
     */
    public void setEmailField(String email){
        viewModel.setEmailInput(email);
    }

    public void clearEmailField(){
        viewModel.setEmailInput("");
    }

    public void setAuthToken(String token){
        ((LoginViewModel) viewModel).form.setAuthToken(token);
    }

    /** The sign-up steps end here: the form they filled creates the account (POST /tokens). */
    public void register(){
        ((LoginViewModel) viewModel).register(((LoginViewModel) viewModel).form);
    }

    /**
     * Calls the interface's setPhone, which is separate from the form's phone that setPhone above
     * writes.
     */
    public void setPhoneInput(String phone){
        viewModel.setPhone(phone);
    }

    /**
     * Both update methods delegate to the login fragment's patchUser and differ only in the patch
     * type passed with the value.
     */
    public void updatePassword(String newPassword){
        this.getLoginFragment().patchUser(FBTokenPatchRequest.UserPatchType.PASSWORD_PATCH, newPassword);
    }

    public void updatePhone(String phoneNumber){
        this.getLoginFragment().patchUser(FBTokenPatchRequest.UserPatchType.PHONE_PATCH, phoneNumber);
    }

    /**
     * Re-enables the SMS retry control. Any exception, including a missing fragment, is caught and
     * printed.
     */
    @Override
    public void onNoAction() {
        try {
            this.getSmsFragment().setRetryEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSmsResent(){
        this.showMessage(getString(R.string.sms_resent));
    }

    public void setLoadingModel(ILoadingViewModel model){
        viewModel.attachLoadingViewModel(model);
    }

    public boolean hasPendingInput(){
        return viewModel.isInputPending();
    }

    /**
     * Stores the new model in the field and returns that same instance, with this activity as its
     * callback and a null second argument.
     */
    @Override
    protected IViewModel createViewModel() {
        return (viewModel = new LoginViewModel(AuthSession.getInstance(), null, this));
    }

    @Override
    public void onError(Throwable err) {
        super.showHttpError(err);
    }

    /**
     * Launches the passcode screen, passing false for its flag.
     */
    @Override
    public void openPasscodeScreen() {
        EnterPasscodeActivity.launch(this, false);
    }
}
