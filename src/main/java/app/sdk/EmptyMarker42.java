package app.sdk;

/**
 * Declares no members; only its type name can be used.
 */
public final class EmptyMarker42 {
}
