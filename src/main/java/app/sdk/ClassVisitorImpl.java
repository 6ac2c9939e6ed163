package app.sdk;

import java.lang.annotation.Annotation;

import kotlin.Metadata;

/** Keeps the Kotlin header of the visited class, if it has one. */
final class ClassVisitorImpl implements ClassFileSource.ClassVisitor {

    private ClassHeader header;

    @Override
    public void visitAnnotation(Annotation annotation) {
        if (annotation instanceof Metadata) {
            header = new ClassHeader((Metadata) annotation);
        }
    }

    ClassHeader getHeader() {
        return header;
    }
}
