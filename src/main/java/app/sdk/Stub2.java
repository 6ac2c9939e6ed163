/*
 * Public class with no members beyond the implicit default constructor.
 */
package app.sdk;

public class Stub2 {
}
