/*
 * Declares no members, so there is nothing to construct or call.
 */
package app.sdk;

public final class Constants {
}
