/*
 * Declares an empty interface with no methods or constants.
 */
package app.sdk;

public interface Marker3 {}
