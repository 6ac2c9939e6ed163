package app.sdk;

/** The feature module's flags with their defaults: not ready, not done. */
final class FeatureFlagsImpl implements Flaggable {
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
