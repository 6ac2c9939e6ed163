/*
 * Stateless SharedHandler shared through INSTANCE, and its private constructor prevents other
 * instances.
 */
package app.sdk;

public final class NoOpHandler implements SharedHandler {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    private NoOpHandler() {
    }
}
