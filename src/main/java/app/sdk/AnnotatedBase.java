package app.sdk;

/** A member with its annotations. */
public abstract class AnnotatedBase {
    protected final AnnotationSet annotations;

    protected AnnotatedBase(AnnotationSet annotations) {
        this.annotations = annotations;
    }
}
