package app.sdk;

/**
 * Has no members and cannot be subclassed; only the type itself is used.
 * An instance carries no state or behaviour.
 */
public final class EmptyMarker {
}
