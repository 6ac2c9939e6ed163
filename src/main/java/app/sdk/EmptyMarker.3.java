package app.sdk;

/**
 * Has no members and cannot be subclassed; only the type itself is used.
 */
public final class EmptyMarker {}
