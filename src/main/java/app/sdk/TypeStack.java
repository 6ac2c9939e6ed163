package app.sdk;

/**
 * A node in a linked list of visited types.
 */
final class TypeStack {
    /**
     * Names are crossed: parent holds this node's type and type holds the previous node, and the
     * getters return them that way.
     */
    private final AbstractKotlinType parent;
    private final TypeStack type;

    public TypeStack(AbstractKotlinType parent, TypeStack previous) {
        Intrinsics.checkNotNullParameter(parent, "type");
        this.parent = parent;
        // previous is not checked and may be null.
        this.type = previous;
    }

    public final TypeStack getParent() {
        return this.type;
    }

    public final AbstractKotlinType getType() {
        return this.parent;
    }
}
