package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/**
 * Collects up to PasscodePresenter.PASSCODE_LENGTH digits. The host hears when the check key
 * becomes usable (the passcode is complete), gets the passcode on check, and the fingerprint key.
 * The host may be null (fragment not attached to a PasscodeHost); it is then not told anything.
 */
public class PasscodeViewModelImpl extends BaseViewModel implements PasscodeViewModel {

    private final PasscodeListener listener;
    private final boolean showHeader;
    private final PasscodeHost host;
    private String passcode = "";

    public PasscodeViewModelImpl(PasscodeListener listener, boolean showHeader, PasscodeHost host) {
        this.listener = listener;
        this.showHeader = showHeader;
        this.host = host;
    }

    @Override
    public String getPasscode() {
        return passcode;
    }

    @Override
    public boolean isHeaderVisible() {
        return showHeader;
    }

    /** Starts an empty entry. */
    @Override
    public void init() {
        setPasscode("");
    }

    @Override
    public void onKeyEntered(String keyText) {
        if (keyText == null) {
            if (!passcode.isEmpty()) {
                setPasscode(passcode.substring(0, passcode.length() - 1));
            }
        } else if (passcode.length() + keyText.length() <= PasscodePresenter.PASSCODE_LENGTH) {
            setPasscode(passcode + keyText);
        }
        // The cursor follows once the binding has put the new text in (the screen's text watcher).
    }

    @Override
    public void onClearPressed() {
        listener.resetPin();
    }

    @Override
    public void onCheckPressed() {
        if (host != null && passcode.length() == PasscodePresenter.PASSCODE_LENGTH) {
            host.onPinEntered(passcode);
        }
    }

    @Override
    public void onFingerprintPressed() {
        if (host != null) {
            host.promptBiometric();
        }
    }

    private void setPasscode(String passcode) {
        this.passcode = passcode;
        notifyChange();
        if (host != null) {
            host.onCheckMarkChanged(passcode.length() == PasscodePresenter.PASSCODE_LENGTH);
        }
    }
}
