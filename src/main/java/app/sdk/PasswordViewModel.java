package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;

/** View model of the set-password step: takes the typed password and hands it on when valid. */
public interface PasswordViewModel extends ILoadingViewModel {

    /** Called with the password the user submitted. */
    void submit(String password);

    /** The set-password screen as its view model sees it. */
    interface Listener {
        void onMessage(String password);
    }
}
