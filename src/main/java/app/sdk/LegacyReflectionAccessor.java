package app.sdk;

import java.lang.reflect.AccessibleObject;

/** Makes a member accessible on old Android versions. */
final class LegacyReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
