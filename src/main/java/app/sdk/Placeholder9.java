/*
 * Declares an empty public class with no fields or methods.
 */
package app.sdk;

public class Placeholder9
{
}
