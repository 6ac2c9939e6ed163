/*
 * Hands out one memoized ExperimentFlagValues, built from a single ExperimentFlagsImpl, through a
 * static instance; the static isEnabled reads that shared value on each call.
 */
package app.sdk;

public final class ExperimentFlags implements Provider3 {
    private static final ExperimentFlags INSTANCE = new ExperimentFlags();

    public static boolean isEnabled() {
        ExperimentFlagValues moduleFlags = INSTANCE.get();
        return moduleFlags.isEnabled();
    }

    private final Provider3 provider;

    public ExperimentFlags() {
        Provider3 flagsProvider = Providers.ofInstance(new ExperimentFlagsImpl());
        provider = Providers.memoize(flagsProvider);
    }

    @Override
    public final ExperimentFlagValues get() {
        // The provider has no type argument, so the result is cast back.
        return (ExperimentFlagValues) provider.get();
    }
}
