/*
 * Empty final class with no members, state or behaviour.
 */
package app.sdk;

public final class Placeholder3 {
}
