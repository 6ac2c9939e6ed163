package app.sdk;

import java.util.Set;

public final class OptionsKt {
    /**
     * A non-null type parameter becomes a one-element set, and null stays null. The flags reach
     * Options in the order z2, then z.
     */
    public static final Options createOptions(TypeScope typeScope, boolean z, boolean z2, ReifiedTypeParameter typeParameter) {
        NullChecks.checkNotNullParameter(typeScope, "<this>");
        Set reifiedTypeParameters = typeParameter != null ? SetHelpers.setOf(typeParameter) : null;
        return new Options(typeScope, null, z2, z, reifiedTypeParameters, null, 34, null);
    }

    public static /* synthetic */ Options createOptions$default(TypeScope typeScope, boolean z, boolean z2, ReifiedTypeParameter typeParameter, int i, Object obj) {
        // Each set bit in i selects a default: 1 means z is false, 2 means z2 is false, 4 means
        // typeParameter is null. obj is ignored.
        if ((i & 1) != 0) {
            z = false;
        }
        if ((i & 2) != 0) {
            z2 = false;
        }
        if ((i & 4) != 0) {
            typeParameter = null;
        }
        return createOptions(typeScope, z,
                z2, typeParameter);
    }
}
