package app.sdk;

/**
 * It is final with no members, so it holds no state and cannot be subclassed.
 */
public final class EmptyHolder {

}
