/*
 * Resolves Java classes to class descriptors by passing each request to a JavaDescriptorResolver.
 * The resolver must be set through setResolver before the first resolveClass call.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver;

public final class ClassResolver implements ModuleClassResolver {
    public JavaDescriptorResolver resolver;

    @Override
    public ClassDescriptor resolveClass(JavaClass javaClass) {
        // A null javaClass fails here, before the resolver is read.
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        // getResolver throws an uninitialized-property exception if no resolver has been set yet.
        return this.getResolver().resolveClass(javaClass);
    }

    public final void setResolver(JavaDescriptorResolver value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        resolver = value;
    }

    public final JavaDescriptorResolver getResolver() {
        JavaDescriptorResolver current = this.resolver;
        // The field is public and nullable, so this check is what enforces the set-before-use
        // order.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
        }

        return current;
    }
}
