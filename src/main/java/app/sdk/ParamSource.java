package app.sdk;

/**
 * Marker for the parameters ParamsHolder wraps; callers use no members.
 */
public interface ParamSource {
}
