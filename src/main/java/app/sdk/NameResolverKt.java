package app.sdk;

public final class NameResolverKt {
    /**
     * Combines the qualified name and the local-class flag stored at the same index.
     */
    public static final yk0 getClassId(StringTable stringTable, int index) {
        oc3.i(stringTable, "<this>");
        yk0 classId = yk0.f(stringTable.getQualifiedClassName(index), stringTable.isLocalClassName(index));
        oc3.h(classId, "fromString(getQualifiedC\u2026 isLocalClassName(index))");
        return classId;
    }

    /**
     * Guessed from the first character of the string at index.
     */
    public static final ClassName getClassName(StringTable stringTable, int index) {
        oc3.i(stringTable, "<this>");
        ClassName className = ClassName.guessByFirstCharacter(stringTable.getString(index));
        oc3.h(className, "guessByFirstCharacter(getString(index))");
        return className;
    }
}
