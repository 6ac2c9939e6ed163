/*
 * Keypad screen that collects a passcode in an enter step, plus a re-enter step when the
 * is_reenter_needed extra asks for one, then hands the value to PasscodePresenter through
 * updatePin. The presenter, built in createViewModel, drives the flow back through Listener
 * callbacks such as onPasscodeRequested, onPasscodeDone and showWrongPin. When return_passcode is
 * true (the default if the extra is absent), a passcode stored under "biometric_passcode" can be
 * read with biometrics, and the passcode goes back to the caller as a result. Otherwise the screen
 * may offer a biometric save before completing. reenterNeeded and passcodeMode together decide
 * where each typed passcode goes.
 */
package com.dorronor.andraise.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.widget.NumericKeyPadView;

import java.lang.ref.WeakReference;

import javax.crypto.Cipher;

import app.sdk.AuthSession;
import app.sdk.BiometricHelper;
import app.sdk.BiometricSaveFinishedEvent;
import app.sdk.EnterPasscodeBinding;
import app.sdk.EventBus;
import app.sdk.PasscodeContract;
import app.sdk.PasscodeDialog;
import app.sdk.PasscodeFragment;
import app.sdk.PasscodeHost;
import app.sdk.PasscodePresenter;
import kotlin.Unit;

public class EnterPasscodeActivity extends AbstractUserActivity implements PasscodeHost, PasscodeContract.Listener {
    private EnterPasscodeBinding binding;
    private PasscodeFragment keyPadFragment;
    private NumericKeyPadView.KeyPressListener keyPadListener;

    /**
     * True while the passcode still has to be typed a second time. switchMode sets it, and
     * onCreate then overrides it from the is_reenter_needed extra.
     */
    private boolean reenterNeeded = false;
    private boolean checkMarkSelected = false;
    private PasscodeMode passcodeMode = null;
    private Cipher cipher = null;
    private PasscodeContract presenter;
    private PasscodeDialog passcodeDialog;
    private ProgressDialog progressDialog;

    /**
     * Starts the screen for a result under request code 10007. returnPinCodeExtra decides whether
     * the passcode comes back as the "passcode" extra.
     */
    public static void launchForResult(Activity caller, boolean reenterNeededExtra, boolean returnPinCodeExtra) {
        Intent intent = new Intent(caller, EnterPasscodeActivity.class);
        intent.putExtra("is_reenter_needed", reenterNeededExtra);
        intent.putExtra("return_passcode", returnPinCodeExtra);
        caller.startActivityForResult(intent, 10007);
        BaseActivity.Transitions.overrideEnterTransition(caller, EnterPasscodeActivity.class);
    }

    /**
     * Swaps in a fresh PasscodeFragment for the mode and routes the keypad's key presses to it.
     * ENTER sets reenterNeeded to true and REENTER sets it to false, so the passcode typed after
     * the switch goes to the presenter.
     */
    private void switchMode(PasscodeMode newMode) {
        passcodeMode = newMode;
        final boolean isReenter = newMode.equals(PasscodeMode.REENTER);

        keyPadFragment = PasscodeFragment.newInstance(isReenter);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_placeholder, keyPadFragment)
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .commit();
        keyPadListener = keyPadFragment;
        binding.keyPad.setOnKeyPressListener(keyPadListener);
        reenterNeeded = !isReenter;
    }

    /**
     * Reads edt_pin, returns its text with RESULT_OK and closes. It is reached from onPasscodeDone
     * and after a biometric read fills the field.
     */
    private void returnPasscode() {
        Intent intent = new Intent();
        intent.putExtra("passcode", ((EditText)findViewById(R.id.edt_pin)).getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Plain start with no result. return_passcode is forced false, so the done path goes to the
     * biometric save offer or to completion.
     */
    public static void launch(Context ctx, boolean reenterNeededExtra) {
        Intent intent = new Intent(ctx, EnterPasscodeActivity.class);
        intent.putExtra("is_reenter_needed", reenterNeededExtra);
        intent.putExtra("return_passcode", false);
        ctx.startActivity(intent);
    }

    /**
     * The keypad's check mark follows the fragment only while no re-entry is pending, but the
     * value is recorded either way.
     */
    @Override
    public void onCheckMarkChanged(boolean selected) {
        if (!reenterNeeded) {
            binding.keyPad.setCheckMarkSelected(selected);
        }
        checkMarkSelected = selected;
    }

    /**
     * Stores the current edt_pin text under the "biometric_passcode" key. Both outcomes post
     * BiometricSaveFinishedEvent.
     */
    @Override
    public void promptBiometric() {
        BiometricHelper biometricHelper = new BiometricHelper(this);
        TextView textView = findViewById(R.id.edt_pin);

        biometricHelper.save(
                textView,
                "biometric_passcode",
                this::onFingerprintSaveFailed,
                (authCipher, value) -> onFingerprintSaved(textView, authCipher, value));
    }

    private Unit onFingerprintSaveFailed() {
        EventBus.getInstance().post(new BiometricSaveFinishedEvent());
        showMessage("Fingerprint save failed.");
        return Unit.INSTANCE;
    }

    /**
     * The cipher and bytes are not used here; success just passes the field to closeView.
     */
    private Unit onFingerprintSaved(TextView textView, String authCipher, byte[] value) {
        EventBus.getInstance().post(new BiometricSaveFinishedEvent());
        closeView(textView);
        return Unit.INSTANCE;
    }

    /**
     * At most one progress dialog exists. Showing again while one is up does nothing, and hiding
     * clears the reference so the next show creates a new dialog.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (this.progressDialog == null) {
                this.progressDialog = ProgressDialog.show(new WeakReference<>(this).get(), null, null);
            }
            return;
        }
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Skipped when the layout has no edt_pin. Otherwise it clears the input, shows the wrong-PIN
     * text and turns the underline red.
     */
    @Override
    public void showWrongPin() {
        if (findViewById(R.id.edt_pin) != null) {
            ((EditText)findViewById(R.id.edt_pin)).setText("");
            findViewById(R.id.txt_wrong_pin).setVisibility(View.VISIBLE);
            findViewById(R.id.edit_text_underline).setBackgroundResource(R.color.red_error_exact_order);
        }
    }

    /**
     * Trace with is_reenter_needed true: the first passcode meets reenterNeeded true in ENTER
     * mode, so the screen switches to REENTER and clears the check mark; the second passcode meets
     * false and goes to updatePin. With the extra false, the first passcode goes straight to the
     * presenter.
     */
    @Override
    public void onPinEntered(String enteredPin) {
        if (!reenterNeeded) {
            presenter.updatePin(enteredPin);
        } else {
            if (passcodeMode.equals(PasscodeMode.ENTER)) {
                switchMode(PasscodeMode.REENTER);
                binding.keyPad.setCheckMarkSelected(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_passcode);
        // presenter is assigned only in createViewModel, so that method must already have run for
        // the binding to get a non-null presenter.
        binding.setPresenter(presenter);
        switchMode(PasscodeMode.ENTER);
        // Read after switchMode so the extra, which defaults to true, overrides the flag that
        // switchMode set.
        reenterNeeded = getIntent().getBooleanExtra("is_reenter_needed", true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Hardware key releases also reach the on-screen keypad.
        binding.keyPad.onKeyUp(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init runs on every resume. In return mode, if a passcode is stored for biometrics, the
        // biometric read starts at once.
        presenter.init();
        boolean returnPasscode = getIntent().getBooleanExtra("return_passcode", true);
        BiometricHelper biometricHelper = new BiometricHelper(this);
        if (returnPasscode && biometricHelper.hasSavedPin("biometric_passcode"))
            startBiometricRead(biometricHelper);
    }

    @Override
    public void onPasscodeRequested() {
        boolean returnPasscode = getIntent().getBooleanExtra("return_passcode", true);
        BiometricHelper biometricHelper = new BiometricHelper(this);
        if (returnPasscode && biometricHelper.hasSavedPin("biometric_passcode")) {
            startBiometricRead(biometricHelper);
        } else if (!returnPasscode) {
            presenter.retry();
        }
    }

    @Override
    public void onPasscodeDone() {
        boolean returnPasscode = getIntent().getBooleanExtra("return_passcode", true);
        BiometricHelper biometricHelper = new BiometricHelper(this);

        if (returnPasscode) {
            returnPasscode();
        } else if (biometricHelper.canUseBiometrics(this) && !biometricHelper.hasSavedPin("biometric_passcode")) {
            passcodeDialog = new PasscodeDialog();
            passcodeDialog.show(getSupportFragmentManager(), PasscodeDialog.class.getCanonicalName());
        } else {
            presenter.complete();
        }
    }

    /**
     * Decodes the bytes with the platform default charset into edt_pin, so returnPasscode reads
     * them like a typed passcode.
     */
    private Unit onFingerprintPinRead(String authCipher, byte[] value) {
        ((TextView)findViewById(R.id.edt_pin)).setText(new String(value));
        returnPasscode();
        return Unit.INSTANCE;
    }

    /**
     * A failed read changes nothing, and the keypad stays available.
     */
    private static Unit onFingerprintReadFailed() {
        return Unit.INSTANCE;
    }

    private void startBiometricRead(BiometricHelper biometricHelper) {
        biometricHelper.read("biometric_passcode", EnterPasscodeActivity::onFingerprintReadFailed, this::onFingerprintPinRead);
    }

    public void retryPasscode() {
        presenter.retry();
    }

    @Override
    protected IViewModel createViewModel() {
        // Builds the presenter with this screen as its listener and the shared AuthSession, and
        // keeps it in presenter for the rest of the class.
        presenter = new PasscodePresenter(this, AuthSession.getInstance(), new BiometricHelper(this));

        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void proceedToNext() {
        presenter.complete();
    }
}
