/*
 * Marker interface that extends BaseListener and declares no methods of its own.
 */
package app.sdk;

public interface LifecycleListener extends BaseListener {
}
