/*
 * Describes one key type to a key-manager framework. The constructor names the key message class
 * and a factory for AeadPrimitive objects, and the overrides give the type URL, a REMOTE material
 * kind, version validation, key-format parsing and a KmsAeadKeyFactory.
 */
package app.sdk;

import com.google.android.gms.internal.firebase_auth_api.zzadn;

import java.security.GeneralSecurityException;

/**
 * Key manager for the {@code KmsAeadKey} key type.
 */
public final class KmsAeadKeyManager extends KeyManagerBase {

  KmsAeadKeyManager() {
    super(
        com.google.android.gms.internal.firebase_auth_api.e7.class,
        new PrimitiveFactory(AeadPrimitive.class));
  }

  @Override
  public final String typeUrl() {
    return "type.googleapis.com/" + "google.crypto.tink.KmsAeadKey";
  }

  @Override
  public final KeyMaterialType keyTypeKind() {
    return KeyMaterialType.REMOTE;
  }

  @Override
  public final void validateKey(ProtoMessage key) throws GeneralSecurityException {
    // Casts the key to the message class and passes a value read from it to
    // Validators.validateVersion together with 0.
    Validators.validateVersion(((com.google.android.gms.internal.firebase_auth_api.e7) key).E(), 0);
  }

  @Override
  public final ProtoMessage parseKeyFormat(com.google.android.gms.internal.firebase_auth_api.t byteString)
      throws zzadn {
    return com.google.android.gms.internal.firebase_auth_api.e7.H(byteString, com.google.android.gms.internal.firebase_auth_api.e0.a());
  }

  @Override
  public final KeyFactoryBase keyFactory() {
    return new KmsAeadKeyFactory(this, com.google.android.gms.internal.firebase_auth_api.h7.class);
  }
}
