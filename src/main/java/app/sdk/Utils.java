/*
 * Static helpers for inserting trimmed string entries into a map, checking a permission for the
 * current process, and joining strings with a delimiter.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Map;

public abstract class Utils {
    public static synchronized void putTrimmed(Object key, Object value, Map map) {
        // Skips only when both are null; a null key becomes the string "null", and a null value
        // throws inside the try, which is swallowed so nothing is stored.
        if (key != null || value != null) {
            try {
                key = String.valueOf(key).trim();
                value = value.toString().trim();
                // Keys that are blank after trimming are dropped.
                if (!((String) key).isEmpty()) {
                    map.put(key, value);
                }

            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted.
        if (context == null)
            return false;
        int res = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        return res == PackageManager.PERMISSION_GRANTED;
    }

    public static String join(String delimiter, ArrayList<String> tags) {
        if (tags == null) return "";
        StringBuilder sb = new StringBuilder();
        // The delimiter goes only between elements: ["a", "b"] with "," gives "a,b", and an empty
        // list gives "".
        for (int i = 0; i < tags.size(); i++) {
            sb.append(tags.get(i));
            if (i != tags.size() - 1) {
                sb.append(delimiter);
            }
        }
        return sb.toString();
    }

}
