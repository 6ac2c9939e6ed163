/*
 * Holds two Kotlin reflection name constants built at class load: the package name
 * "kotlin.suspend" and a class id for "suspend" in the built-ins package.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class SuspendNames {
  public static final FqName SUSPEND_PACKAGE_NAME;

  public static final ClassId SUSPEND_CLASS_ID;

  static {
    // The package constant is built on its own and is not the package used for the class id below.
    FqName suspendPackage = new FqName("kotlin.suspend");
    SUSPEND_PACKAGE_NAME = suspendPackage;
    FqName basePackage = StandardNames.BUILT_INS_PACKAGE_FQ_NAME;
    Name suspendName = Name.identifier("suspend");
    Intrinsics.checkNotNullExpressionValue(suspendName, "identifier(\"suspend\")");
    // The class id pairs StandardNames.BUILT_INS_PACKAGE_FQ_NAME with the short name "suspend", after
    // checkExpression has checked that name.
    ClassId suspendClassId = new ClassId(basePackage, suspendName);
    SUSPEND_CLASS_ID = suspendClassId;
  }
}
