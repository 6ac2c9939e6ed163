package app.sdk;

public final class ClassResolver implements ResolverSource {
    public JavaClassFinder resolver;

    @Override
    public ListenerBase resolveClass(JavaClassRef javaClass) {
        // A null javaClass is rejected, and resolution is delegated to the resolver set earlier.
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        return this.getResolver().resolve(javaClass);
    }

    public final void setResolver(JavaClassFinder value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        resolver = value;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before setResolver has been called.
     */
    public final JavaClassFinder getResolver() {
        JavaClassFinder current = this.resolver;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
        }

        return current;
    }
}
