package app.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;

/**
 * Opens the screens deep links name and keeps the screen in front.
 */
public final class DeepLinkManager {
    private static Class<?> currentScreen;

    private DeepLinkManager() {
    }

    /** Notes the activity class now in front (BaseActivity, on resume). */
    public static void trackActivity(Class<?> activityClass) {
        currentScreen = activityClass;
    }

    /**
     * Opens the screen of deepLink from activity, then finishes activity when finishCurrent. A
     * screen whose intent names a tab (extra EXTRA_TAB_PAGE) opens over TabActivity on that tab,
     * so Back lands there. A link that leads nowhere (e.g. log in while signed in) opens nothing
     * and finishes nothing.
     */
    public static void handleDeepLink(Activity activity, DeepLink deepLink, Uri uri, boolean finishCurrent) {
        Intent intent = deepLink.getIntent(activity);
        Logger3.log("Deep link " + uri + " from " + currentScreen + " -> " + intent);
        if (intent == null) {
            return;
        }
        TabPagerAdapter.TabType tab = (TabPagerAdapter.TabType) intent.getSerializableExtra("EXTRA_TAB_PAGE");
        boolean tabScreen = intent.getComponent() != null
                && TabActivity.class.getName().equals(intent.getComponent().getClassName());
        if (tab != null && !tabScreen) {
            activity.startActivities(new Intent[]{TabActivity.buildThemedIntent(activity, tab), intent});
        } else {
            activity.startActivity(intent);
        }
        if (finishCurrent) {
            activity.finish();
        }
    }
}
