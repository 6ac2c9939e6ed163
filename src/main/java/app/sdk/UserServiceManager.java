package app.sdk;

import com.dorronor.andraise.apiv2.model.User;

/** AppInstance as HomeViewModel knows it. */
public interface UserServiceManager {

    User getCurrentUser();
}
