package app.sdk;

/**
 * Declares no members, so extending it adds no state or behaviour.
 */
public abstract class AbstractBase {
}
