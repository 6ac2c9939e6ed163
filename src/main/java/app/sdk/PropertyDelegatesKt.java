/*
 * Returns value unchanged after checking only that property is non-null; thisRef is ignored.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PropertyDelegatesKt {

   public static Object getValue(PropertyHolder thisRef, KProperty property, Object value) {
      Intrinsics.checkNotNullParameter(property, "property");
      return value;
   }
}
