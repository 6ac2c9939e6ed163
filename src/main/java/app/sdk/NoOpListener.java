/*
 * Implements Listener without declaring any members of its own.
 */
package app.sdk;

public final class NoOpListener implements Listener {
}
