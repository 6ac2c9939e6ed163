package app.sdk;

/**
 * Final and empty, this class has no state and no behaviour.
 */
public final class PlaceholderHolder {}
