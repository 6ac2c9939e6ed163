/*
 * Password-reset screen. The submit button stays disabled until the email field holds a valid
 * address, and this is re-checked after each edit through EmailTextWatcher and onEmailChanged. The
 * request itself belongs to ForgotPasswordViewModel, which is created in createViewModel and bound
 * to the layout. When it calls dismiss, the keyboard hides and a success message appears whose
 * action closes the screen.
 */
package com.dorronor.andraise.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import app.sdk.AuthSession;
import app.sdk.DeviceUtils;
import app.sdk.ForgotPasswordBinding;
import app.sdk.ForgotPasswordContract;
import app.sdk.ForgotPasswordViewModel;
import app.sdk.SessionStore;
import app.sdk.StringUtils;

public class ForgotPasswordActivity extends AbstractUserActivity implements ForgotPasswordContract.Callback {

    ForgotPasswordBinding binding;
    ForgotPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        EditText emailEditText = binding.emailInput;
        emailEditText.addTextChangedListener(new EmailTextWatcher(emailEditText));

        setupToolbar();
        // viewModel is set only in createViewModel, which must run before this line for the layout
        // to receive it.
        binding.setViewModel(viewModel);
    }

    /**
     * Uses the bound toolbar as the action bar, offset for display cutouts, with an up button and
     * no title. getSupportActionBar() is non-null right after setSupportActionBar.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        applyDisplayCutoutMargin(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void dismiss() {
        DeviceUtils.hideKeyboard(binding.emailInput);
        showMessageWithAction(getString(R.string.password_reset_success), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordActivity.this.finish();
            }
        });
    }

    /**
     * Clears any earlier error, then decides. Text that is empty after trimming, such as "   ",
     * disables submit without an error. Any other text goes to isEmailValid, which sets both the
     * error and the enabled state.
     */
    public void onEmailChanged() {
        String email = binding.emailInput.getText().toString().trim().toLowerCase();

        binding.emailLayout.setError(null);
        if (!TextUtils.isEmpty(email)) {
            binding.submitButton.setEnabled(isEmailValid());
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    /**
     * Checks the raw, untrimmed text, unlike the emptiness check in onEmailChanged, and sets the
     * layout error when SessionStore rejects it.
     */
    public boolean isEmailValid() {


        String email = binding.emailInput.getText().toString();
        if (!SessionStore.INSTANCE.isValidEmail(email)) {
            binding.emailLayout.setError(StringUtils.getString(R.string.error_email_address));
            return false;
        }

        return true;
    }

    public static void start(Context ctx) {
        ctx.startActivity(createIntent(ctx));
    }

    public static Intent createIntent(Context ctx) {
        return new Intent(ctx, ForgotPasswordActivity.class);
    }

    /**
     * Returning true here means the base navigation icon rule always picks the back arrow on this
     * screen.
     */
    @Override
    boolean showsCloseIcon() {
        return true;
    }

    @Override
    protected IViewModel createViewModel() {
        viewModel = new ForgotPasswordViewModel(this, AuthSession.getInstance());
        return viewModel;
    }

    /**
     * Only afterTextChanged acts, so validation runs once per completed edit.
     */
    private class EmailTextWatcher implements TextWatcher {

        private EditText editText;

        public EmailTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onEmailChanged();
        }
    }
}
