package app.sdk;

/** A component of a Java record. */
public interface RecordComponentElement {

    ReflectedType getType();

    boolean isOptional();
}
