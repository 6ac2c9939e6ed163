/*
 * Declares two boolean queries, isReady and isSupported, for implementers to answer.
 */
package app.sdk;

public interface AvailabilityChecker {

    boolean isReady();

    boolean isSupported();
}
