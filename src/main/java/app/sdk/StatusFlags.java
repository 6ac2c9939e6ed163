/*
 * Declares three boolean status queries, each answered by the implementing class.
 */
package app.sdk;

public interface StatusFlags {

    boolean isConnected();

    boolean isMetered();

    boolean isAvailable();
}
