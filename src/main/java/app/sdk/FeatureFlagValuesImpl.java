package app.sdk;

/** FeatureFlags2's flags with their defaults: nothing to load, off. */
final class FeatureFlagValuesImpl implements FeatureFlagValues {
    @Override
    public boolean load() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
