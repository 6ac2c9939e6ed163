package app.sdk;

public final class PropertyDelegatesKt {

   /**
    * Returns the value unchanged. The property must not be null.
    */
   public static Object getValue(PropertyHolder thisRef, PropertyRef property, Object value) {
      NullChecks.checkNotNull(property, "property");
      return value;
   }
}
