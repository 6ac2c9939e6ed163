package app.sdk;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/** Key manager for RSA SSA PKCS1 public keys. */
class RsaSsaPkcs1PublicKeyManager extends PublicKeyManagerBase<RsaPublicKeyProto> {
  public RsaSsaPkcs1PublicKeyManager() {
    super(
        RsaPublicKeyProto.class,
        new KeyPrimitiveFactory<SignatureVerifier, RsaPublicKeyProto>(SignatureVerifier.class) {
          @Override
          public SignatureVerifier createPrimitive(RsaPublicKeyProto key)
              throws GeneralSecurityException {
            KeyFactory keyFactory = EngineFactories.KEY_FACTORY.getInstance("RSA");
            BigInteger modulus = new BigInteger(1, key.getModulus().L());
            BigInteger exponent = new BigInteger(1, key.getPublicExponent().L());
            RSAPublicKey pubKey =
                (RSAPublicKey) keyFactory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
            return new RsaPkcs1Verifier(pubKey, SigParamsUtil.toHashType(key.getParams().getHashType()));
          }
        });
  }

  public int getVersion() {
    return 0;
  }

  @Override
  public KeyDataProto.MaterialType keyMaterialType() {
    return KeyDataProto.MaterialType.ASYMMETRIC_PUBLIC;
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey";
  }

  @Override
  public FipsCompatibility.Level fipsStatus() {
    return FipsCompatibility.Level.ALGORITHM_REQUIRES_BORINGCRYPTO;
  }

  @Override
  public void validateKey(RsaPublicKeyProto key) throws GeneralSecurityException {
    KeyValidation.validateVersion(key.getVersion(), getVersion());
    KeyValidation.validateRsaModulusSize(new BigInteger(1, key.getModulus().L()).bitLength());
    KeyValidation.validateRsaPublicExponent(new BigInteger(1, key.getPublicExponent().L()));
    SigParamsUtil.validateParams(key.getParams());
  }

  @Override
  public RsaPublicKeyProto parseKey(com.google.crypto.tink.shaded.protobuf.h byteString)
      throws InvalidProtocolBufferException {
    return RsaPublicKeyProto.parseFrom(byteString, com.google.crypto.tink.shaded.protobuf.o.b());
  }
}
