package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

/** View model of the passcode keypad fragment: collects the digits typed on the keypad. */
public interface PasscodeViewModel extends IViewModel {

    /** The digits typed so far. */
    String getPasscode();

    /** Whether the fragment shows its header (the first entry does not, the re-entry does). */
    boolean isHeaderVisible();

    /** A digit key; null (the delete key has no text) removes the last digit. */
    void onKeyEntered(String keyText);

    void onClearPressed();

    void onCheckPressed();

    void onFingerprintPressed();

    /** The keypad fragment as its view model sees it. */
    interface PasscodeListener {
        void resetPin();

        void moveCursorTo(int position);
    }
}
