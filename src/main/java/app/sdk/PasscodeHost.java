package app.sdk;

/** The screen hosting the passcode keypad fragment, told what its view model sees. */
public interface PasscodeHost {

    /** A full passcode was confirmed with the check key. */
    void onPinEntered(String enteredPin);

    /** The check key becomes usable (selected) once the passcode is complete, and not before. */
    void onCheckMarkChanged(boolean selected);

    /** The fingerprint key was pressed. */
    void promptBiometric();
}
