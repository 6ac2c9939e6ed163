package app.sdk;

/**
 * Declares no fields or methods of its own.
 */
public final class EmptyPlaceholder {
}
