/*
 * Immutable linked node pairing a Kotlin type with the previous node.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * A node in a linked list of visited types.
 */
final class TypeStack {
    /**
     * Holds this node's type, returned by getType, and must not be null.
     */
    private final KotlinType parent;
    /**
     * Holds the previous node, returned by getParent, and is not null-checked.
     */
    private final TypeStack type;

    public TypeStack(KotlinType parent, TypeStack previous) {
        Intrinsics.checkNotNullParameter(parent, "type");
        this.parent = parent;
        this.type = previous;
    }

    public final TypeStack getParent() {
        return this.type;
    }

    public final KotlinType getType() {
        return this.parent;
    }
}
