/*
 * Adapts keyset material and its key manager to KeysetPrimitiveFactory. Each getPrimitive call
 * builds a new KeyPrimitiveSet, and the remaining queries are answered from the two stored
 * objects.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.util.Set;

final class KeysetPrimitiveWrapper implements KeysetPrimitiveFactory {
  final KeysetMaterial material;
  final KeyManagerBase keyManager;

  KeysetPrimitiveWrapper(KeysetMaterial material, KeyManagerBase keyManager) {
    this.material = material;
    this.keyManager = keyManager;
  }

  @Override
  public Primitive getPrimitive() {
    return new KeyPrimitiveSet(material, keyManager, material.getDefaultPrimitiveClass());
  }

  @Override
  public Primitive getPrimitive(Class c) throws GeneralSecurityException {
    // An IllegalArgumentException from the KeyPrimitiveSet constructor becomes a
    // GeneralSecurityException that keeps it as the cause.
    try {
      return new KeyPrimitiveSet(material, keyManager, c);
    } catch (IllegalArgumentException e) {
      throw new GeneralSecurityException("Primitive type not supported", e);
    }
  }

  @Override
  public Class getPrimitiveClass() {
    // Returns the key manager's runtime class, while getKeyClass returns the material's runtime
    // class.
    return keyManager.getClass();
  }

  @Override
  public Set getOperations() {
    return material.supportedPrimitives();
  }

  @Override
  public Class getKeyClass() {
    return material.getClass();
  }
}
