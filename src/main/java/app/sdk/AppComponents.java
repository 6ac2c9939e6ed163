package app.sdk;

/** The app's shared managers, reached through one place. */
public final class AppComponents {

    private static final AppComponents INSTANCE = new AppComponents();

    private AppComponents() {
    }

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public AppInstance getUserManager() {
        return AppInstance.getInstance();
    }
}
