package app.sdk;

import android.app.Activity;
import android.net.Uri;

/**
 * Opens the deep link saved under DEFERRED_DEEP_LINK (a link that needed a login) once the user
 * is signed in, and forgets it. While the user is a guest the link stays saved.
 */
public class DeferredLinkHandler {

    public DeferredLinkHandler(Activity activity) {
        String link = Prefs.get("DEFERRED_DEEP_LINK", "");
        if (!SessionStore.INSTANCE.isLoggedIn() || link.isEmpty()) {
            return;
        }
        DeepLink.clearDeferred();
        DeepLinkManager.handleDeepLink(activity, new DeepLink(link), Uri.parse(link), false);
    }
}
