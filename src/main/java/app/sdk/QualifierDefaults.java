/*
 * Wraps an EnumMap from qualifier applicability type to default qualifiers, failing at
 * construction if the map is null.
 */
package app.sdk;

import java.util.EnumMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers;

public final class QualifierDefaults {
    private final EnumMap<AnnotationQualifierApplicabilityType, JavaDefaultQualifiers> defaultQualifiers;

    public QualifierDefaults(EnumMap<AnnotationQualifierApplicabilityType, JavaDefaultQualifiers> defaultQualifiers) {
        Intrinsics.checkNotNullParameter(defaultQualifiers, "defaultQualifiers");
        this.defaultQualifiers = defaultQualifiers;
    }

    /**
     * Returns null for a type that has no entry. The map is stored and returned as given, so any
     * changes the caller makes show through here.
     */
    public final JavaDefaultQualifiers getQualifier(AnnotationQualifierApplicabilityType typeQualifierDefault) {
        return this.defaultQualifiers.get(typeQualifierDefault);
    }

    public final EnumMap<AnnotationQualifierApplicabilityType, JavaDefaultQualifiers> getDefaultQualifiers() {
        return this.defaultQualifiers;
    }
}
