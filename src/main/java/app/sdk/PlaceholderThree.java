package app.sdk;

/**
 * Final class with no fields or methods; it has no behavior.
 */
public final class PlaceholderThree {
}
