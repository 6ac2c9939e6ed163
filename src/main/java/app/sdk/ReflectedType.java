package app.sdk;

/** A Java type read by reflection. */
public interface ReflectedType {
}
