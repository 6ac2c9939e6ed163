/*
 * Reports true for non-null primitive or inline-class types and for String types of either
 * nullability, since && binds tighter than ||; Int? gives false and String? gives true.
 */
package app.sdk;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

public final class TypeUtilsKt {
   public static final boolean isInlineType(KotlinType type) {
      return (KotlinBuiltIns.isPrimitiveType(type) || InlineClassesUtilsKt.isInlineClassType(type)) && !TypeUtils.isNullableType(type) || KotlinBuiltIns.isString(type);
   }
}
