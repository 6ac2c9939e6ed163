package app.sdk;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

/** Checks on an AbstractKotlinType. */
final class KotlinTypeChecks {
    private KotlinTypeChecks() {
    }

    /** An error type is hashed by identity, as it equals no other type. */
    static boolean usesIdentityHash(AbstractKotlinType type) {
        return ErrorUtils.isError(type.getDeclarationDescriptor());
    }
}
