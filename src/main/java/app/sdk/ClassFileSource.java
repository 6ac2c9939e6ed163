/*
 * Reads a class in two passes: visitClass reports its annotations to a ClassVisitor, and
 * visitMembers reports each member to a MemberVisitor. Both take the class's bytes, and the
 * getters give its header, id and path.
 */
package app.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Member;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

/** A compiled class whose Kotlin header and members can be visited. */
public interface ClassFileSource {

    interface ClassVisitor {
        void visitAnnotation(Annotation annotation);
    }

    interface MemberVisitor {
        void visitMember(Member member);
    }

    void visitClass(ClassVisitor visitor, byte[] data);

    void visitMembers(MemberVisitor visitor, byte[] data);

    ClassHeader getHeader();

    ClassId getClassId();

    String getClassFilePath();
}
