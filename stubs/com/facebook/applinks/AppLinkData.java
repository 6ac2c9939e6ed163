/*
 * Stand-in for AppLinkData of the Facebook SDK's applinks module (facebook-applinks, not served by
 * the registry). There is no Facebook app or service to ask for a deferred install link, so
 * fetchDeferredAppLinkData always answers "no deferred link": the handler gets null, at once.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /** The deep link the app was installed from. */
    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
