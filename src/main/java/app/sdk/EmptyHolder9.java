/*
 * Final class without any members; it has no state or behavior.
 */
package app.sdk;

public final class EmptyHolder9 {}
