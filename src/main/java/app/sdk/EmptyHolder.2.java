package app.sdk;

/**
 * Declares no fields or methods.
 */
public class EmptyHolder {
}
