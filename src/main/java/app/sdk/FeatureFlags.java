/*
 * Serves one memoized Flaggable built from a FeatureFlagsImpl through a static instance;
 * initialize queries isReady and returns true whatever it reports, while isEnabled returns isDone.
 */
package app.sdk;

public final class FeatureFlags implements Provider3 {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private final Provider3 provider;

    public FeatureFlags() {
        Provider3 flagsProvider = Providers.ofInstance(new FeatureFlagsImpl());
        provider = Providers.memoize(flagsProvider);
    }

    public static boolean initialize() {
        Flaggable moduleFlags = INSTANCE.get();
        moduleFlags.isReady();
        return true;
    }

    public static boolean isEnabled() {
        Flaggable moduleFlags = INSTANCE.get();
        return moduleFlags.isDone();
    }

    @Override
    public final Flaggable get() {
        // Provider3 is used without a type argument, so the value is cast to Flaggable.
        return (Flaggable) provider.get();
    }

}
