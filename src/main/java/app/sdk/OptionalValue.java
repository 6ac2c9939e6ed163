/*
 * Wraps one object, with null standing for absence. The constructor is private and no factory
 * takes a value, so the shared ABSENT instance is the only one ever created.
 */
package app.sdk;

/** A value that may be absent. */
public final class OptionalValue {

    private static final OptionalValue ABSENT = new OptionalValue(null);
    private final Object value;

    private OptionalValue(Object value) {
        this.value = value;
    }

    public static OptionalValue absent() {
        return ABSENT;
    }

    public boolean isPresent() {
        return value != null;
    }

    public Object get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return value;
    }
}
