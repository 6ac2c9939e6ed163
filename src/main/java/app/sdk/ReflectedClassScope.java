/*
 * A class scope built from a fully qualified name and a Java Class. The second superclass argument
 * is null. Each call creates the class descriptor from the Class through ResolvedTypeFactory.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ReflectedClassScope extends BaseClassScope implements ClassScopeMarker {
  private final Class<?> javaClass;
  
  public ReflectedClassScope(ClassName fqName, Class<?> javaClass) {
    super(fqName, null);
    // A null class throws, naming the parameter "klass".
    Intrinsics.checkNotNullParameter(javaClass, "klass");
    this.javaClass = javaClass;
  }
  
  public ResolvedType getClassDescriptor() {
    return ResolvedTypeFactory.INSTANCE.create(this.javaClass);
  }
}
