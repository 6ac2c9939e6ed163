/*
 * Empty public final class whose only member is a no-argument constructor.
 */
package app.sdk;

public final class Stub {
    public Stub() {
    }
}
