package app.sdk;

import android.net.Uri;

/** Flag values set by hand for development, by store, namespace and key. */
public interface FlagOverrides {
    String getOverride(Uri uri, String path, String namespace, String key);
}
