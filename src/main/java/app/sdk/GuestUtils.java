package app.sdk;

import android.content.Context;

/**
 * A guest is a user of the app who is not signed in.
 */
public final class GuestUtils {

    private GuestUtils() {
    }

    public static boolean isGuest(Context context) {
        return !SessionStore.INSTANCE.isLoggedIn();
    }
}
