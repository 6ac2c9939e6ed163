/*
 * Makes what Preconditions2 offers reachable under this name, adding nothing.
 */
package app.sdk;

public final class ArgumentChecks extends Preconditions2 {
}
