package app.sdk;

/**
 * A final class with no members, so only the type itself is usable.
 */
public final class Placeholder {}
