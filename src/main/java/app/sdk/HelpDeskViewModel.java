package app.sdk;

import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/** View model of the help-desk message screen: the sender, when signed in. */
public class HelpDeskViewModel extends BaseViewModel {
    private final AppInstance repository;

    public HelpDeskViewModel(AppInstance repository) {
        this.repository = repository;
    }

    /** The signed-in user, or null for a guest. */
    public User getUser() {
        return repository.getUser();
    }
}
