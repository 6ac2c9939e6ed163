/*
 * Final class declaring no members, so it holds nothing and cannot be extended.
 */
package app.sdk;

public final class EmptyFacade {
}
