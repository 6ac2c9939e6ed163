package app.sdk;

import android.app.Activity;

import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/**
 * Presenter of the passcode screen. A passcode of four digits is taken; anything else counts as a
 * wrong entry. complete() switches passcode use on (AuthSession, pref KEY_USE_PASSCODE) and
 * closes the screen.
 */
public class PasscodePresenter extends BaseViewModel implements PasscodeContract {
    /** Length of a passcode, as the keypad fragment collects it. */
    static final int PASSCODE_LENGTH = 4;

    private final Listener listener;
    private final AuthSession authSession;
    private String pin;

    /** The biometric helper is the screen's; saving and reading with it stays with the screen. */
    public PasscodePresenter(Listener listener, AuthSession authSession, BiometricHelper biometricHelper) {
        this.listener = listener;
        this.authSession = authSession;
    }

    public String getPin() {
        return pin;
    }

    @Override
    public void init() {
        pin = null;
        listener.showProgress(false);
    }

    @Override
    public void updatePin(String pin) {
        if (pin == null || pin.length() != PASSCODE_LENGTH || !pin.matches("\\d+")) {
            listener.showWrongPin();
            return;
        }
        this.pin = pin;
        listener.onPasscodeDone();
    }

    /** Drops the taken passcode so a new one can be entered. */
    @Override
    public void retry() {
        pin = null;
        listener.showProgress(false);
    }

    @Override
    public void complete() {
        authSession.setPasscodeEnabled(true);
        if (listener.getContext() instanceof Activity) {
            ((Activity) listener.getContext()).finish();
        }
    }
}
