package app.sdk;

/** The property a field belongs to. */
public interface PropertyInfo {
}
