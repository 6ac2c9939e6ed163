package app.sdk;

public final class SuspendNames {
  public static final QualifiedName SUSPEND_PACKAGE_NAME;

  public static final ClassIdentifier SUSPEND_CLASS_ID;

  static {
    Object companion = QualifiedName.Companion;
    // The package name is the literal "kotlin.suspend".
    QualifiedName suspendPackage = new QualifiedName("kotlin.suspend");
    SUSPEND_PACKAGE_NAME = suspendPackage;
    QualifiedName basePackage = BuiltinNames.BASE_PACKAGE;
    ClassName suspendName = ClassName.identifier("suspend");
    NullChecks.checkExpression(suspendName, "identifier(\"suspend\")");
    // The class id pairs BuiltinNames.BASE_PACKAGE with the short name "suspend", after
    // checkExpression has checked that name.
    ClassIdentifier suspendClassId = new ClassIdentifier(basePackage, suspendName);
    SUSPEND_CLASS_ID = suspendClassId;
  }
}
