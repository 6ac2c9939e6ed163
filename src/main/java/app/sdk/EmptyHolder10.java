/*
 * Final class with no fields or methods; it holds no state.
 */
package app.sdk;

public final class EmptyHolder10 {}
