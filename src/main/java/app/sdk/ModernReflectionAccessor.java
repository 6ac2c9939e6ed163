package app.sdk;

import java.lang.reflect.AccessibleObject;

/** Makes a member accessible where the platform allows it; where it refuses, the member stays as it is. */
final class ModernReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            // The platform keeps this member closed.
        }
    }
}
