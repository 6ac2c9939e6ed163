package app.sdk;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

/** The annotations of a type: those of its declaration, or none. */
final class AnnotationsFactory {
    private AnnotationsFactory() {
    }

    static Annotations create(DeclarationDescriptor descriptor) {
        return descriptor == null ? Annotations.Companion.getEMPTY() : descriptor.getAnnotations();
    }
}
