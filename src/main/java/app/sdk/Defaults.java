/*
 * Final class that declares no members and cannot be subclassed.
 */
package app.sdk;

public final class Defaults {
}
