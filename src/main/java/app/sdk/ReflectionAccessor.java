/*
 * Holds one shared strategy for making reflected members accessible, chosen once at class load
 * from AndroidVersion.sdkInt: one subclass below 9, another otherwise.
 */
package app.sdk;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor instance = AndroidVersion.sdkInt < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

    public abstract void makeAccessible(AccessibleObject accessibleObject);

    public static ReflectionAccessor getInstance() {
        return instance;
    }
}
