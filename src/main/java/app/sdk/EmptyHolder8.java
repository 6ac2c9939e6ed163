/*
 * Final class with an empty body; it holds no state or logic.
 */
package app.sdk;

public final class EmptyHolder8 {}
