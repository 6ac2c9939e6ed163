/*
 * Single-method contract reporting whether something is currently available.
 */
package app.sdk;

public interface Availability {
   boolean isAvailable();
}
