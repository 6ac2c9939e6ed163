/*
 * Password form whose rules come from config through InlinePasswordViewModel. When onRulesLoaded
 * delivers them, InlinePasswordView checks the password field and calls onCriteriaMet or
 * onCriteriaNotMet, which enable or disable submit. On Android P and later, two buttons store or
 * fill field text through BiometricHelper, with the key tied to the target view's id. The terms
 * sentence gets a clickable, colored, bold label that opens the terms page. viewModel is created
 * in createViewModel and must exist before onCreate calls init.
 */
package com.dorronor.andraise.login;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.ConfigMeta;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.util.ClickifyUtil$ClickSpan;
import com.dorronor.andraise.web.fragment.ContentActivity;
import com.dorronor.andraise.widget.InlinePasswordView;

import java.util.List;

import app.sdk.Analytics;
import app.sdk.BiometricHelper;
import app.sdk.ConfigManager;
import app.sdk.DeviceUtils;
import app.sdk.InlinePasswordViewModel;
import app.sdk.LoginFormBinding2;
import app.sdk.PasswordRulesListener;
import app.sdk.ToastUtils;
import kotlin.Unit;

public class InlinePasswordActivity extends BaseViewModelActivity implements PasswordRulesListener, InlinePasswordView.CriteriaListener {

    InlinePasswordViewModel viewModel;
    LoginFormBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_inline_login);
        // Depends on createViewModel having already assigned viewModel.
        viewModel.init();
        setupTermsLink();

        // forgotButton starts writePassword and backButton starts readPassword. Below P both
        // buttons are hidden, so these biometric paths run only on P and later.
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.P)) {
            binding.forgotButton.setOnClickListener(this::onReadClick);
            binding.backButton.setOnClickListener(this::onWriteClick);
        } else {
            binding.backButton.setVisibility(View.GONE);
            binding.forgotButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRulesLoaded(List<ConfigMeta.PasswordRule> rules) {
        // Hands the rules, the password input and this listener to the view, which then reports
        // whether the criteria are met.
        binding.passwordView.bindRules(this, binding.passwordInput, this, rules);
    }

    @Override
    public void onCriteriaMet() {
        ToastUtils.show(" |||-->  onPasswordValid() called");
        binding.submitButton.setEnabled(true);
    }

    @Override
    public void onCriteriaNotMet() {
        ToastUtils.show(" |||-->  onPasswordInvalid() called");

        binding.submitButton.setEnabled(false);
    }

    private void onReadClick(View v) {
        writePassword();
    }

    private void onWriteClick(View v) {
        readPassword();
    }

    private void onTermsClick(View v) {
        navigateToTOS();
    }

    private void readPassword() {
        BiometricHelper biometricHelper = new BiometricHelper(this);
        // Falls back to passwordInput when nothing is focused. The key comes from the view's id,
        // and onReadSuccess maps it back with viewIdFor.
        View focusedView = getCurrentFocus();
        // Any focused view is used, even one that is not a text field, whereas writePassword
        // accepts only a TextView.
        if (focusedView == null)
            focusedView = binding.passwordInput;
        String key = biometricHelper.keyFor(focusedView.getId());

        biometricHelper.read(key, InlinePasswordActivity::onReadFailure,
                (authCipher, value) -> onReadSuccess(biometricHelper, authCipher, value));
    }

    /**
     * Stores the focused text field's content, or passwordInput's content when focus is elsewhere
     * or absent.
     */
    private void writePassword() {
        BiometricHelper biometricHelper = new BiometricHelper(this);

        View focusedView = getCurrentFocus();
        TextView textView = binding.passwordInput;
        if (focusedView instanceof TextView)
            textView = (TextView) focusedView;

        biometricHelper.write(textView,
                InlinePasswordActivity::onWriteFailure,
                InlinePasswordActivity::onWriteSuccess);
    }

    /**
     * Failures only show a toast and leave the fields unchanged.
     */
    private static Unit onReadFailure() {
        ToastUtils.show("|||-->  READ FAILURE");
        return Unit.INSTANCE;
    }

    /**
     * Maps the key back to a view id and fills that view only if it is a TextView, decoding the
     * bytes with the platform default charset.
     */
    private Unit onReadSuccess(BiometricHelper biometricHelper, String key, byte[] value) {
        ToastUtils.showDebug(" |||-->  SUCCESSFUL READ key:" + key, true);

        View fieldView = findViewById(biometricHelper.viewIdFor(key));
        if (fieldView instanceof TextView)
            ((TextView) fieldView).setText(new String(value));
        return Unit.INSTANCE;
    }

    private static Unit onWriteFailure() {
        ToastUtils.show(" |||-->  WRITE FAILURE");
        return Unit.INSTANCE;
    }

    private static Unit onWriteSuccess(String key, byte[] value) {
        ToastUtils.showDebug(" |||-->  SUCCESSFUL WRITE key:" + key, true);

        return Unit.INSTANCE;
    }

    private void navigateToTOS() {
        ToastUtils.show(" |||-->  navigateToTOS() called");

        Analytics.getInstance().trackEvent(GAEvent.TAP_RAISE_TERMS);
        ContentActivity.start(
                this, "Terms of Use", ConfigManager.getInstance().getConfig().getSettings().getTermsLink(), ScreenEvent.NOT_TRACKED);
    }

    /**
     * Formats the terms sentence with the label inserted, then spans that label. Example: if the
     * label starts at index 31 and is 5 characters long, all three spans cover 31 to 36. The label
     * must appear in the formatted text, because otherwise indexOf gives -1 and setSpan rejects a
     * negative start.
     */
    private void setupTermsLink() {
        String termsLabel = getString(R.string.terms_link_label);
        String termsText = getString(R.string.tos_create_account, termsLabel);
        int termsStartIndex = termsText.indexOf(termsLabel);
        int termsEndIndex = termsStartIndex + termsLabel.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(termsText);

        ClickifyUtil$ClickSpan clickifyTermsSpan = new ClickifyUtil$ClickSpan(termsLabel, this::onTermsClick, false);
        builder.setSpan(clickifyTermsSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int linkColor = getResources().getColor(R.color.blue_ump);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(linkColor);
        builder.setSpan(colorSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpan, termsStartIndex, termsEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the tap highlight on the link, and LinkMovementMethod
        // routes taps on the text to the click span.
        binding.errorText.setHighlightColor(Color.TRANSPARENT);
        binding.errorText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.errorText.setText(builder);
    }

    @Override
    protected IViewModel createViewModel() {
        // Also keeps the view model in viewModel so onCreate can call init on it.
        viewModel = new InlinePasswordViewModel(this, ConfigManager.getInstance());
        return viewModel;
    }
}
