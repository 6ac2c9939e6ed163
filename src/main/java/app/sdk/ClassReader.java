/*
 * Walks a loaded Class by reflection rather than from bytes, reporting to the ClassFileSource
 * visitor interfaces; it keeps no state, so one shared instance serves.
 */
package app.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Member;

/** Visits a loaded class: its annotations, and its constructors, methods and fields. */
public final class ClassReader {

    public static final ClassReader INSTANCE = new ClassReader();

    private ClassReader() {
    }

    public void readClass(Class<?> klass, ClassFileSource.ClassVisitor visitor) {
        for (Annotation annotation : klass.getDeclaredAnnotations()) {
            visitor.visitAnnotation(annotation);
        }
    }

    /**
     * Members come in a fixed order: constructors, then methods, then fields. Only the getDeclared
     * results are used, so inherited members are skipped.
     */
    public void readMembers(Class<?> klass, ClassFileSource.MemberVisitor visitor) {
        for (Member member : klass.getDeclaredConstructors()) {
            visitor.visitMember(member);
        }
        for (Member member : klass.getDeclaredMethods()) {
            visitor.visitMember(member);
        }
        for (Member member : klass.getDeclaredFields()) {
            visitor.visitMember(member);
        }
    }
}
