/*
 * Stores a property info next to an annotation set held by the base class, and is typed as field
 * info.
 */
package app.sdk;

public final class AnnotatedProperty extends AnnotatedBase implements FieldInfo {
    private final PropertyInfo correspondingProperty;

    public AnnotatedProperty(AnnotationSet annotations, PropertyInfo correspondingProperty) {
        super(annotations);
        this.correspondingProperty = correspondingProperty;
    }
}
