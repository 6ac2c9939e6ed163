package app.sdk;

/** The config module's flags, read through ConfigSingleton. */
public interface ConfigComponent {
    boolean initialize();

    boolean isReady();

    boolean isAvailable();

    boolean isEnabled();
}
