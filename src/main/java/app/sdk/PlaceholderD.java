/*
 * Final, empty class whose instances carry no state and no behavior.
 */
package app.sdk;

public final class PlaceholderD {}
