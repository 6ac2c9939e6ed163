/*
 * Reports whether the current Android user is still locked, caching the answer once the user is
 * seen unlocked. Below API 24 the flag starts true, so the check always returns false at once.
 * From API 24, a caller holding the class lock queries UserManager and retries once if that throws
 * NullPointerException. A missing UserManager or a user that is not running counts as unlocked.
 */
package app.sdk;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

public final class DirectBootUtils {
    private static UserManager userManager;
    /**
     * volatile so the unlocked check made outside the lock sees a write made inside it.
     */
    private static volatile boolean userUnlocked = !isAtLeastNougat();

    private DirectBootUtils() {
    }

    public static boolean isUserLocked(Context context) {
        if (isAtLeastNougat() && !userUnlocked) {
            synchronized (DirectBootUtils.class) {
                if (!userUnlocked) {
                    int attempt = 1;
                    boolean unlocked;
                    // Up to two attempts; a NullPointerException from UserManager triggers a retry.
                    while (true) {
                        if (attempt <= 2) {
                            if (DirectBootUtils.userManager == null) {
                                DirectBootUtils.userManager = context.getSystemService(UserManager.class);
                            }
                            UserManager manager = DirectBootUtils.userManager;
                            if (manager == null) {
                                unlocked = true;
                                break;
                            }
                            try {
                                unlocked = manager.isUserUnlocked()
                                        || !manager.isUserRunning(android.os.Process.myUserHandle());
                            } catch (NullPointerException e) {
                                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                DirectBootUtils.userManager = null;
                                attempt++;
                                continue;
                            }
                        } else {
                            // Both attempts threw, so the user is reported locked and the flag
                            // stays false, letting a later call try again.
                            unlocked = false;
                        }
                        if (unlocked) {
                            // Dropped once unlocked, since no later call will query it again.
                            DirectBootUtils.userManager = null;
                        }
                        break;
                    }
                    if (unlocked) {
                        userUnlocked = true;
                    }
                    return !unlocked;
                }
            }
        }
        return false;
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
