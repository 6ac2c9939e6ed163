package app.sdk;

/** Marks the single InstanceHolder. */
public interface Marker6 {
}
