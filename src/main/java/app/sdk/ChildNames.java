/*
 * Appends one identifier segment to a Kotlin reflection qualified name. Each public method passes
 * straight to a private implementation, which wraps the string with Name.identifier, builds the
 * child, and checks the result is non-null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ChildNames {
    public static final FqName child2(
        FqName $this$child2, final String name
    ) {
        return ChildNames.childImpl($this$child2, name);
    }

    private static final FqName childImpl(
        FqName $this$childImpl,
        String name
    ) {
        final FqName identifier = $this$childImpl
                .child(Name.identifier(name));

        // The second argument is the expression text that the Intrinsics check uses in its message
        // if the child is null.
        Intrinsics.checkNotNullExpressionValue(
            identifier, "child(Name.identifier(name))"
        );

        return identifier;
    }

    /**
     * Starts from an FqNameUnsafe but returns a safe FqName.
     */
    public static final FqName safeChild(
        FqNameUnsafe $this$safeChild,
        String name
    ) {
        return ChildNames.safeChildImpl($this$safeChild, name);
    }

    private static final FqName safeChildImpl(
        FqNameUnsafe $this$safeChildImpl,
        String name
    ) {
        // Builds the child on the unsafe name, then converts it with toSafe so a FqName
        // comes back.
        final FqName safe = $this$safeChildImpl
                .child(Name.identifier(name))
                .toSafe();

        // The check covers the final toSafe result, not the intermediate child.
        Intrinsics.checkNotNullExpressionValue(
            safe, "child(Name.identifier(name)).toSafe()"
        );

        return safe;
    }
}
