package app.sdk;

public final class ChildNames {
    public static final QualifiedName child2(
        QualifiedName $this$child2, final String name
    ) {
        // Appends name to the receiver as a single identifier segment.
        return ChildNames.childImpl($this$child2, name);
    }

    private static final QualifiedName childImpl(
        QualifiedName $this$childImpl,
        String name
    ) {
        final QualifiedName identifier = $this$childImpl
                .child(ClassName.identifier(name));

        // Checks the result for null before returning it, tagged with the expression that produced
        // it.
        NullChecks.checkExpressionValue(
            identifier, "child(Name.identifier(name))"
        );

        return identifier;
    }

    public static final QualifiedName safeChild(
        UnsafeQualifiedName $this$safeChild,
        String name
    ) {
        return ChildNames.safeChildImpl($this$safeChild, name);
    }

    private static final QualifiedName safeChildImpl(
        UnsafeQualifiedName $this$safeChildImpl,
        String name
    ) {
        // Builds the child on the unsafe name, then converts it with toSafe so a QualifiedName
        // comes back.
        final QualifiedName safe = $this$safeChildImpl
                .child(ClassName.identifier(name))
                .toSafe();

        NullChecks.checkExpressionValue(
            safe, "child(Name.identifier(name)).toSafe()"
        );

        return safe;
    }
}
