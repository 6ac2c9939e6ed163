package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/** Hands a submitted password to the screen; an empty one is ignored. */
public class PasswordViewModelImpl extends BaseViewModel implements PasswordViewModel {

    private final Listener listener;

    public PasswordViewModelImpl(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void submit(String password) {
        if (!StringUtils.isNullOrEmpty(password)) {
            listener.onMessage(password);
        }
    }
}
