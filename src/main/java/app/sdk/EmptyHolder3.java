/*
 * Final class with no members; only its implicit public constructor exists.
 */
package app.sdk;

public final class EmptyHolder3 {}
