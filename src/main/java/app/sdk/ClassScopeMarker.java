package app.sdk;

/** Marks a scope that belongs to one class. */
public interface ClassScopeMarker {
}
