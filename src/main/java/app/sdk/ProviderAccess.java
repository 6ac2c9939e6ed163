package app.sdk;

import android.content.Context;
import android.net.Uri;

/** Whether a content provider is installed for a URI. */
final class ProviderAccess {

    private ProviderAccess() {
    }

    static boolean isAccessible(Context context, Uri uri) {
        return context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0) != null;
    }
}
