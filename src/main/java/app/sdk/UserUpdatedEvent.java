package app.sdk;

import com.dorronor.andraise.apiv2.model.User;

/** Posted on the EventBus when the signed-in user has changed; carries the new user. */
public class UserUpdatedEvent {
    private final User user;

    public UserUpdatedEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
