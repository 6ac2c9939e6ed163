/*
 * Declares a single method that reports a count as an int.
 */
package app.sdk;

public interface Countable {
    int count();
}
