package app.sdk;

/**
 * Build flags of the messaging SDK: a release build, so debug-only logging is off.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
