/*
 * Final class declaring no members, so it carries no state or behavior.
 */
package app.sdk;

public final class EmptyHolder11 {}
