/*
 * Declares a final class with no members of its own.
 */
package mdi.sdk;

public final class EmptyHolder {
}
