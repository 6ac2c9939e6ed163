package app.sdk;

/**
 * Adds no members to ListenerBase and serves only as a distinct type.
 */
public interface ListenerMarker extends ListenerBase {}
