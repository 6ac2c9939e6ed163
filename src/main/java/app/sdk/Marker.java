package app.sdk;

/**
 * Marker interface.
 */
public interface Marker {
}
