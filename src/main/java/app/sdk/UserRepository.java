/*
 * Static pass-throughs to AppInstance: each call fetches the instance anew and returns its answer
 * unchanged, keeping no state here.
 */
package app.sdk;

import com.dorronor.andraise.apiv2.model.User;

import io.reactivex.Observable;

/** Static access to AppInstance's user, under the name InstantCheckout calls. */
public final class UserRepository {

    private UserRepository() {
    }

    public static Observable<User> observeUser() {
        return AppInstance.getInstance().observeUser();
    }

    public static boolean isLoggedIn() {
        return AppInstance.getInstance().isLoggedIn();
    }

    public static boolean hasAcceptedTerms() {
        return AppInstance.getInstance().hasAcceptedTerms();
    }
}
