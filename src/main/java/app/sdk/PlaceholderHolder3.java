/*
 * Declares an empty final class with no declared fields or methods.
 */
package app.sdk;

public final class PlaceholderHolder3 {
}
