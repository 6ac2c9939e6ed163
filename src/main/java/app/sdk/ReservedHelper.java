/*
 * Empty package-private final class with no declared members.
 */
package app.sdk;

final class ReservedHelper {
}
