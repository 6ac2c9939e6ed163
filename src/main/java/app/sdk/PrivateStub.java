/*
 * Empty package-private final class with no members.
 */
package app.sdk;

final class PrivateStub {
}
