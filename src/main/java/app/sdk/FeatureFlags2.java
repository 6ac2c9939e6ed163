/*
 * Exposes one shared FeatureFlagValuesImpl, wrapped by Providers.memoize, through get. The static
 * helpers both go through the shared instance.
 */
package app.sdk;

public final class FeatureFlags2 implements Provider3 {
    private static final FeatureFlags2 instance = new FeatureFlags2();
    private final Provider3 holder;

    public FeatureFlags2() {
        this.holder = Providers.memoize(Providers.of(new FeatureFlagValuesImpl()));
    }

    public static boolean checkAndPing() {
        instance.get().load();
        // Returns true whenever load returns normally; any exception from load propagates.
        return true;
    }

    public static boolean isEnabled() {
        return instance.get().isEnabled();
    }

    @Override
    public final FeatureFlagValues get() {
        return (FeatureFlagValues) this.holder.get();
    }
}
