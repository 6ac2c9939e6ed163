/*
 * Declares a final class with no fields or methods of its own.
 */
package app.sdk;

public final class EmptyStub {
}
