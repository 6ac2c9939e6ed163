package app.sdk

/**
 * A closed class that let's you have a simple named type
 */
internal sealed class SimpleNamedType {
    /** Empty simple type */
    public object Empty : SimpleNamedType()

    /** Default simple type */
    public object Default : SimpleNamedType()

    /**
     * Hashes by class name, so each object's hash stays the same across runs.
     */
    override fun hashCode(): Int {
        return this.toString().hashCode()
    }

    override fun toString(): String {
        // Both subtypes are named objects, so simpleName is never null here.
        return this::class.simpleName!!
    }
}
