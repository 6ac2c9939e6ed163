package app.sdk;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Builds the snackbars BaseActivity shows at the bottom of the screen's content. Snackbars the user
 * acts on stay until then; a plain message goes after a while. The caller shows them.
 */
public final class SnackbarFactory {

    private SnackbarFactory() {
    }

    /** A message that stays until tapped; a tap goes to listener. */
    public static Snackbar createWithListener(BaseTransientBottomBar.BaseCallback<Snackbar> callback, Activity activity,
                                              String message, View.OnClickListener listener) {
        Snackbar snackbar = create(callback, activity, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setOnClickListener(listener);
        return snackbar;
    }

    /** A message with a button labelled buttonText; it stays until the button is pressed. */
    public static Snackbar createWithAction(BaseTransientBottomBar.BaseCallback<Snackbar> callback, Activity activity,
                                            String message, View.OnClickListener listener, String buttonText) {
        return create(callback, activity, message, Snackbar.LENGTH_INDEFINITE).setAction(buttonText, listener);
    }

    /** A message alone, shown for the long duration. */
    public static Snackbar createMessage(BaseTransientBottomBar.BaseCallback<Snackbar> callback, Activity activity,
                                         String message) {
        return create(callback, activity, message, Snackbar.LENGTH_LONG);
    }

    private static Snackbar create(BaseTransientBottomBar.BaseCallback<Snackbar> callback, Activity activity,
                                   String message, int duration) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration);
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        return snackbar;
    }
}
