package app.sdk;

/**
 * Has no members and is final, so it can be used as a type but never extended.
 */
public final class ReservedHolder {
}
