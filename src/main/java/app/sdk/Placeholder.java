package app.sdk;

/**
 * A final class with no members, so only the type itself is usable.
 * It holds no state and cannot be extended.
 */
public final class Placeholder {}
