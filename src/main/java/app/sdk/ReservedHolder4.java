/*
 * Empty public final class; only the implicit default constructor exists.
 */
package app.sdk;

public final class ReservedHolder4 {
}
