package app.sdk;

import android.content.ComponentName;
import android.content.Intent;

import com.dorronor.andraise.tab.TabPagerAdapter;

/**
 * Network timeouts by connection type ("wifi", "data" or "none", from
 * DeviceUtils.getConnectionType()) and the tab the app opens on.
 */
public final class TimeoutConfig {

    /** The tab TabActivity opens when no tab is asked for: Explore, the storefront. */
    public static final TabPagerAdapter.TabType DEFAULT_TAB = TabPagerAdapter.TabType.BROWSE;

    /** DEFAULT_TAB under the name RaisePushMessageActivity reads. */
    public static final TabPagerAdapter.TabType defaultTab = DEFAULT_TAB;

    private TimeoutConfig() {
    }

    /**
     * Seconds: 30 on "wifi", 60 otherwise. A client keeps its timeouts after it is built, so one
     * built offline ("none") gets the longer mobile-data values.
     */
    public static long readTimeoutFor(String connectionType) {
        return "wifi".equals(connectionType) ? 30 : 60;
    }

    /** Seconds: 15 on "wifi", 30 otherwise. */
    public static long connectTimeoutFor(String connectionType) {
        return "wifi".equals(connectionType) ? 15 : 30;
    }

    /**
     * TabActivity on DEFAULT_TAB as a new task, carrying the extras of intent (e.g. a push with no
     * message id). The class is named by string, as TabActivity's own intents do by package.
     */
    public static Intent fromIntent(Intent intent) {
        Intent tabIntent = new Intent();
        tabIntent.setComponent(new ComponentName("com.dorronor.andraise", "com.dorronor.andraise.tab.TabActivity"));
        tabIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (intent.getExtras() != null) {
            tabIntent.putExtras(intent.getExtras());
        }
        tabIntent.putExtra("EXTRA_TAB_PAGE", DEFAULT_TAB);
        return tabIntent;
    }
}
