/*
 * Wraps a loaded Java Class as a class-file source, reading its structure reflectively through
 * ClassReader rather than from bytes. Instances come from factory.create. That method first reads
 * the class with a ClassVisitorImpl and builds an instance only when that visitor yields a header,
 * so every instance it returns holds a non-null header. Equality and hashing rest on klass alone.
 */
package app.sdk;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.text.StringsKt;

public final class KotlinClassSource implements ClassFileSource {
    public static final Factory factory = new Factory(null);
    
    private final Class<?> klass;
    private final ClassHeader header;
    
    @Override
    public void visitClass(ClassFileSource.ClassVisitor visitor, byte[] data) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        // The data argument is not used here or in visitMembers; the class and its members are
        // read from klass itself.
        ClassReader.INSTANCE.readClass(klass, visitor);
    }
    
    @Override
    public void visitMembers(ClassFileSource.MemberVisitor visitor, byte[] data) {
        Intrinsics.checkNotNullParameter(visitor, "visitor");
        ClassReader.INSTANCE.readMembers(klass, visitor);
    }
    
    public final Class<?> getKlass() {
        return klass;
    }
    
    @Override
    public ClassHeader getHeader() {
        return header;
    }
    
    @Override
    public ClassId getClassId() {
        return ReflectClassUtilKt.getClassId(klass);
    }
    
    @Override
    public String getClassFilePath() {
        String name = klass.getName();
        Intrinsics.checkNotNullExpressionValue(name, "klass.name");
        // Dots become slashes: app.sdk.Foo maps to app/sdk/Foo.class, and a nested class keeps its
        // dollar sign, as in app/sdk/Outer$Inner.class.
        return StringsKt.replace(name, '.', '/', false) + ".class";
    }
    
    @Override
    public boolean equals(Object other) {
        // header is not compared, which keeps equals consistent with hashCode, which also uses
        // klass only.
        if (other instanceof KotlinClassSource) {
            return Intrinsics.areEqual(klass, ((KotlinClassSource) other).klass);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return klass.hashCode();
    }
    
    @Override
    public String toString() {
        return KotlinClassSource.class.getName() + ": " + klass;
    }
    
    private KotlinClassSource(Class<?> klass, ClassHeader header) {
        this.klass = klass;
        this.header = header;
    }
    
    // Synthetic constructor taking a DefaultConstructorMarker.
    public KotlinClassSource(Class<?> klass, ClassHeader header, DefaultConstructorMarker marker) {
        this(klass, header);
    }
    
    public static final class Factory {
        private Factory() {
        }
        
        public final KotlinClassSource create(Class<?> klass) {
            Intrinsics.checkNotNullParameter(klass, "klass");
            ClassVisitorImpl visitor = new ClassVisitorImpl();
            ClassReader.INSTANCE.readClass(klass, visitor);
            ClassHeader header = visitor.getHeader();
            // A class whose read produces no header yields null instead of an instance, so callers
            // must check the result.
            return header == null ? null : new KotlinClassSource(klass, header, null);
        }
        
        // Synthetic constructor taking a DefaultConstructorMarker.
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
