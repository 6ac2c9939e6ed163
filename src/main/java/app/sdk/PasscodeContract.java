package app.sdk;

import android.content.Context;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

/** The passcode screen's presenter: receives the confirmed passcode and ends the flow. */
public interface PasscodeContract extends IViewModel {

    /** Takes the confirmed passcode. */
    void updatePin(String pin);

    /** Asks the screen for the passcode again. */
    void retry();

    /** Ends the flow: the passcode is in use from now on. */
    void complete();

    /** The passcode screen as its presenter sees it. */
    interface Listener {
        void showProgress(boolean show);

        void showWrongPin();

        void onPasscodeRequested();

        void onPasscodeDone();

        Context getContext();
    }
}
