package app.sdk;

import java.lang.reflect.Method;

/**
 * Reads java.lang.reflect.RecordComponent by reflection (it is missing on older runtimes): its
 * accessor method and its type, or null where the runtime has no records.
 */
public final class RecordComponentsLoader {

    public static final RecordComponentsLoader INSTANCE = new RecordComponentsLoader();

    private RecordComponentsLoader() {
    }

    public Method loadAccessor(Object recordComponent) {
        return (Method) invoke(recordComponent, "getAccessor");
    }

    public Class<?> loadType(Object recordComponent) {
        return (Class<?>) invoke(recordComponent, "getType");
    }

    private static Object invoke(Object recordComponent, String name) {
        try {
            return Class.forName("java.lang.reflect.RecordComponent").getMethod(name).invoke(recordComponent);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
