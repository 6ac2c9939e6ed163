/*
 * A final class declared with no fields or methods.
 */
package app.sdk;

public final class Utility
{
}
