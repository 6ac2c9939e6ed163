package app.sdk;

/**
 * Has no members, so an instance carries no data.
 */
public final class EmptyMarker {}
