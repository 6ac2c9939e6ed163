package app.sdk;

/** The source attribute a VersionedVisitor visits. */
public interface SourceAttribute {
}
