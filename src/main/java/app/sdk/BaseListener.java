package app.sdk;

/** The base that LifecycleListener extends. */
public interface BaseListener {
}
