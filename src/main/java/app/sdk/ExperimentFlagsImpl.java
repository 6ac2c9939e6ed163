package app.sdk;

/** The experiment flags with their default: off until a flag source turns it on. */
final class ExperimentFlagsImpl implements ExperimentFlagValues {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
