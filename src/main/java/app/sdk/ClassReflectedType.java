package app.sdk;

/** The reflected type of a class. */
public final class ClassReflectedType implements ReflectedType {

    final Class<?> type;

    public ClassReflectedType(Class<?> type) {
        this.type = type;
    }
}
