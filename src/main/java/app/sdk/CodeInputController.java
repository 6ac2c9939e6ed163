package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

/** View model of a verification code entry screen, told which phone number the code went to. */
public interface CodeInputController extends IViewModel {

    void setPhoneNumber(String phoneNumber);

    /** The code entry screen as its view model sees it. */
    interface CodeInputListener {
        void setCode(String code);

        void showProgress(boolean show);
    }
}
