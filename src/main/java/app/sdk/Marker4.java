/*
 * Empty marker interface with no methods.
 */
package app.sdk;

public interface Marker4 {}
