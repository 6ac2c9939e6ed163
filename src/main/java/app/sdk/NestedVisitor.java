package app.sdk;

/** What a VersionedVisitor gives for a field or an annotation it visits. */
public abstract class NestedVisitor {
}
