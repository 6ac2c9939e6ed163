package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import io.reactivex.disposables.Disposable;

/**
 * Holds the phone number the code was sent to and, while the screen is started, hands every code
 * the SMS Retriever reads (SmsRetrievedEvent) to the screen, which submits it.
 */
public class VerificationCodeViewModel extends BaseViewModel implements CodeInputController {

    private final CodeInputListener listener;
    private String phoneNumber;
    private Disposable smsSubscription;

    public VerificationCodeViewModel(CodeInputListener listener) {
        this.listener = listener;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onStart() {
        // onStart runs on every resume of the screen, so a previous subscription is replaced.
        onStop();
        smsSubscription = EventBus.getInstance().observe(SmsRetrievedEvent.class,
                event -> listener.setCode(event.getCode()));
    }

    @Override
    public void onStop() {
        if (smsSubscription != null) {
            smsSubscription.dispose();
            smsSubscription = null;
        }
    }
}
