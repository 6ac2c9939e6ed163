package app.sdk;

/** The flags of FeatureFlags2's module. */
public interface FeatureFlagValues {
    boolean load();

    boolean isEnabled();
}
