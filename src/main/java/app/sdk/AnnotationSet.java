package app.sdk;

/** The annotations of a member. */
public interface AnnotationSet {
}
