/*
 * Computes the intersection of a list of Kotlin types in the reflection type model. An empty list
 * is rejected, a single type is returned as is, and otherwise each type is reduced to a simple
 * lower bound while the loop watches for error and dynamic types. A dynamic type is returned as
 * soon as it is met, and any error type then yields an error type. All-simple input is intersected
 * directly. When some type is flexible, the result is a flexible type whose bounds are the
 * intersections of the lower bounds and of the upper bounds.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.DynamicTypesKt;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

public final class IntersectionTypes {
    public static final KotlinType intersect(List<? extends KotlinType> types) {
        Intrinsics.checkNotNullParameter(types, "types");
        switch(types.size()) {
            case 0:
                // Callers must pass at least one type.
                throw new IllegalStateException("Expected some types".toString());
            case 1:
                // single confirms there is exactly one element and returns it.
                return (KotlinType) CollectionsKt.single(types);
            default:
                boolean errorTypePresent = false;
                boolean notNullTypePresent = false;

                // Flexible types contribute their lower bound here
                ArrayList lowerBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for (KotlinType type : types) {
                    // Error status is only noted and the scan continues, so a later dynamic type
                    // still returns first.
                    errorTypePresent = errorTypePresent || KotlinTypeKt.isError(type);
                    SimpleType lowerBound;
                    if (type instanceof SimpleType) {
                        lowerBound = (SimpleType) type;
                    } else if (type instanceof FlexibleType) {
                        if (DynamicTypesKt.isDynamic(type)) {
                            return type;
                        }
                        lowerBound = ((FlexibleType) type).getLowerBound();
                        // Set when any flexible type is seen; below, it decides whether the result
                        // must be flexible.
                        notNullTypePresent = true;
                    } else {
                        // Only SimpleType and FlexibleType subclasses are expected here.
                        throw new NoWhenBranchMatchedException();
                    }
                    lowerBounds.add(lowerBound);
                }

                if (errorTypePresent) {
                    // The error type records the text of the original list.
                    return ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
                }
                if (!notNullTypePresent) {
                    // With no flexible input, the lower bounds are the types themselves, so one
                    // plain intersection is enough.
                    return TypeIntersector.INSTANCE.intersectTypes$descriptors(lowerBounds);
                }

                ArrayList upperBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for (KotlinType type : types) {
                    // Simple types contribute themselves and flexible ones contribute their upper
                    // bound.
                    upperBounds.add(FlexibleTypesKt.upperIfFlexible(type));
                }
                TypeIntersector typeFactory = TypeIntersector.INSTANCE;
                // For example, (String..String?) with Any gives lower bounds String and Any and
                // upper bounds String? and Any, and each pair is intersected separately.
                return KotlinTypeFactory.flexibleType(typeFactory.intersectTypes$descriptors(lowerBounds), typeFactory.intersectTypes$descriptors(upperBounds));
        }
    }
}
