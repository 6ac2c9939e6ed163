/*
 * Final class with nothing declared inside it: no fields or methods.
 */
package app.sdk;

public final class ReservedPlaceholder74 {
}
