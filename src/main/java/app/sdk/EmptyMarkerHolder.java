/*
 * Final class with no members beyond the implicit default constructor.
 */
package app.sdk;

public final class EmptyMarkerHolder {
}
