package app.sdk;

/**
 * The primitive of one class made from a keyset's material by its key manager; a class the
 * material does not support is refused.
 */
final class KeyPrimitiveSet implements Primitive {

    final KeysetMaterial material;
    final KeyManagerBase keyManager;
    final Class primitiveClass;

    KeyPrimitiveSet(KeysetMaterial material, KeyManagerBase keyManager, Class primitiveClass) {
        if (!material.supportedPrimitives().contains(primitiveClass)) {
            throw new IllegalArgumentException("Primitive " + primitiveClass + " is not supported");
        }
        this.material = material;
        this.keyManager = keyManager;
        this.primitiveClass = primitiveClass;
    }
}
