/*
 * Stateless SharedHandler shared through INSTANCE, and its private constructor prevents other
 * instances.
 */
package app.sdk;

public final class NoOpKeyHandler implements SharedHandler {
    public static final NoOpKeyHandler INSTANCE = new NoOpKeyHandler();

    private NoOpKeyHandler() {
    }
}
