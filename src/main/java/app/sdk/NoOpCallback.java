/*
 * Stateless ObjectProvider singleton; the private constructor leaves INSTANCE as the only way to
 * get one from outside.
 */
package app.sdk;

public final class NoOpCallback implements ObjectProvider {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }
}
