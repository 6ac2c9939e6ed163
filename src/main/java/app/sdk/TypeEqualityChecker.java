package app.sdk;

import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;

/** Compares the attributes of two types. */
enum TypeEqualityChecker {
    INSTANCE;

    boolean areEqual(TypeAttributes a, TypeAttributes b) {
        return Objects.equals(a, b);
    }
}
