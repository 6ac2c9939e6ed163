package app.sdk;

/** Marks a member that stands for a field. */
public interface FieldInfo {
}
