/*
 * Final class with no declared members, so its instances carry no state.
 */
package app.sdk;

public final class Placeholder6 {
}
