/*
 * Kotlin-style extension helpers that look up class identifiers and names by index in a metadata
 * NameResolver, with Intrinsics checks that reject a null resolver or a null result.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class NameResolverKt {
    public static final ClassId getClassId(NameResolver stringTable, int index) {
        Intrinsics.checkNotNullParameter(stringTable, "<this>");
        // The qualified name and the local-class flag come from the same index, so
        // ClassId.fromString marks the id as local whenever the table says so.
        ClassId classId = ClassId.fromString(stringTable.getQualifiedClassName(index), stringTable.isLocalClassName(index));
        Intrinsics.checkNotNullExpressionValue(classId, "fromString(getQualifiedC\u2026 isLocalClassName(index))");
        return classId;
    }

    public static final Name getClassName(NameResolver stringTable, int index) {
        Intrinsics.checkNotNullParameter(stringTable, "<this>");
        Name className = Name.guessByFirstCharacter(stringTable.getString(index));
        Intrinsics.checkNotNullExpressionValue(className, "guessByFirstCharacter(getString(index))");
        return className;
    }
}
