package app.sdk;

/**
 * Marker for stateless single-instance objects (NoArgSingleton, NoOpCallback, Sentinel); callers use no members.
 */
public interface ObjectProvider {
}
