package app.sdk;

/**
 * The analytics screen name of a page, as reported when its tab is selected. A page is named by
 * its class, e.g. NotificationsFragment.
 */
public final class AnalyticsScreen {
    private final String screenName;

    private AnalyticsScreen(String screenName) {
        this.screenName = screenName;
    }

    public static AnalyticsScreen forClass(Class<?> pageClass) {
        return new AnalyticsScreen(pageClass.getSimpleName());
    }

    public String getScreenName() {
        return screenName;
    }
}
