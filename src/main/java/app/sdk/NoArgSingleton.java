/*
 * Provides one shared NoArgSingleton instance; the private constructor keeps INSTANCE the only
 * one.
 */
package app.sdk;

public final class NoArgSingleton implements ObjectProvider {

    public static final NoArgSingleton INSTANCE = new NoArgSingleton();

    private NoArgSingleton() {
    }
}
