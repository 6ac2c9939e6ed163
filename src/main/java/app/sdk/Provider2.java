package app.sdk;

/**
 * Supplies a ProvidedComponent on each call to get.
 */
public interface Provider2 {
    ProvidedComponent get();
}
