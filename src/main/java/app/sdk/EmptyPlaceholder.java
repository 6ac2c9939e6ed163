package app.sdk;

/**
 * Final class with no members.
 * Declares no fields or methods of its own.
 */
public final class EmptyPlaceholder {
}
