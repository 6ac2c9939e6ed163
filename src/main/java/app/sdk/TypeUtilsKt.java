package app.sdk;

public final class TypeUtilsKt {
   /**
    * && binds tighter than ||, so a String type qualifies whatever its nullability. Primitive and
    * inline class types qualify only when non-nullable.
    */
   public static final boolean isInlineType(AbstractKotlinType type) {
      return (BuiltInTypeChecks.isPrimitiveType(type) || InlineClassChecks.isInlineClassType(type)) && !NullabilityChecks.isNullableType(type) || BuiltInTypeChecks.isStringType(type);
   }
}
