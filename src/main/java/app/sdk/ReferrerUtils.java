/*
 * Reads the install referrer string from the "gtm_install_referrer" preferences once and keeps it
 * in a static field. It then pulls named parameters out of it by parsing it as a URL query string.
 * A later call with a different Context still uses the first value loaded.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class ReferrerUtils {
    static final Map cache;
    private static String installReferrer;

    static {
        cache = new HashMap();
    }

    public static String getInstallReferrerParam(Context context, String paramName) {
        if (installReferrer == null) {
            synchronized (ReferrerUtils.class) {
                if (installReferrer == null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("gtm_install_referrer", 0);
                    // A missing preference or referrer becomes an empty string, so the load runs
                    // only once per process.
                    installReferrer = sharedPreferences != null ? sharedPreferences.getString("referrer", "") : "";
                }
            }
        }
        return extractQueryParam(installReferrer, paramName);
    }

    /**
     * For example, query "a=1&b=2" with paramName "b" returns "2"; a null paramName returns the
     * whole query, or null when the query is empty.
     */
    public static String extractQueryParam(String query, String paramName) {
        if (paramName == null) {
            return query.length() > 0 ? query : null;
        } else {
            // The referrer is a bare query string; prefix a dummy URL so Uri can parse it
            return Uri.parse("http://hostname/?".concat(String.valueOf(query))).getQueryParameter(paramName);
        }
    }
}
