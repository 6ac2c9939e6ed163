/*
 * Contract for objects that report a Class object through getClassType.
 */
package app.sdk;

public interface ClassProvider {
    Class<?> getClassType();
}
