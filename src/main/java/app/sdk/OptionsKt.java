/*
 * Builds JavaTypeAttributes with inflexible flexibility for a TypeUsage, turning an optional type
 * parameter into a one-element set or null.
 */
package app.sdk;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

import java.util.Set;

public final class OptionsKt {
    public static final JavaTypeAttributes createOptions(TypeUsage typeScope, boolean z, boolean z2, TypeParameterDescriptor typeParameter) {
        Intrinsics.checkNotNullParameter(typeScope, "<this>");
        Set reifiedTypeParameters = typeParameter != null ? SetsKt.setOf(typeParameter) : null;
        // The constructor receives z2 before z; a null typeScope has already thrown at the
        // receiver check.
        return new JavaTypeAttributes(typeScope, JavaTypeFlexibility.INFLEXIBLE, z2, z, reifiedTypeParameters, null);
    }

    public static /* synthetic */ JavaTypeAttributes createOptions$default(TypeUsage typeScope, boolean z, boolean z2, TypeParameterDescriptor typeParameter, int i, Object obj) {
        // Bits of i mark omitted arguments: 1 for z, 2 for z2, 4 for typeParameter; e.g. i = 5
        // resets z and typeParameter and keeps the passed z2.
        if ((i & 1) != 0) {
            z = false;
        }
        if ((i & 2) != 0) {
            z2 = false;
        }
        if ((i & 4) != 0) {
            typeParameter = null;
        }
        return createOptions(typeScope, z,
                z2, typeParameter);
    }
}
