package app.sdk;

/**
 * It is final with no members, so it holds no state and cannot be subclassed.
 * Declares no fields or methods, so instances carry no state.
 */
public final class EmptyHolder {

}
