/*
 * Declares an empty final marker class with no members.
 */
package app.sdk;

public final class BlankMarker {
}
