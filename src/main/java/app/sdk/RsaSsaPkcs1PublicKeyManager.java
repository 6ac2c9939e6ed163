/*
 * Tink key manager for RSA SSA PKCS1 public keys, used to verify signatures. Keys are parsed from
 * protobuf bytes and checked by validateKey for version 0, modulus size, public exponent and
 * signature parameters. They are then turned into a JCE RSA public key that backs an
 * RsaSsaPkcs1VerifyJce verifier. The manager reports asymmetric public key material and requires
 * BoringCrypto under FIPS.
 */
package app.sdk;

import com.google.crypto.tink.PublicKeyVerify;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.subtle.EngineFactory;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;
import com.google.crypto.tink.subtle.Validators;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/** Key manager for RSA SSA PKCS1 public keys. */
class RsaSsaPkcs1PublicKeyManager extends PublicKeyManagerBase<RsaSsaPkcs1PublicKey> {
  public RsaSsaPkcs1PublicKeyManager() {
    super(
        RsaSsaPkcs1PublicKey.class,
        new PrimitiveFactory<PublicKeyVerify, RsaSsaPkcs1PublicKey>(PublicKeyVerify.class) {
          @Override
          public PublicKeyVerify getPrimitive(RsaSsaPkcs1PublicKey key)
              throws GeneralSecurityException {
            // EngineFactory supplies the JCE RSA KeyFactory.
            KeyFactory keyFactory = EngineFactory.KEY_FACTORY.getInstance("RSA");
            // Signum 1 reads the big-endian bytes as unsigned, so a top bit set in the first byte
            // does not make the value negative; for example, bytes 0x80 0x01 give 32769.
            BigInteger modulus = new BigInteger(1, key.getN().toByteArray());
            BigInteger exponent = new BigInteger(1, key.getE().toByteArray());
            RSAPublicKey pubKey =
                (RSAPublicKey) keyFactory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
            // SigParamsUtil maps the proto hash type to the hash enum the verifier takes.
            return new RsaSsaPkcs1VerifyJce(pubKey, SigParamsUtil.toHashType(key.getParams().getHashType()));
          }
        });
  }

  public int getVersion() {
    // Keys must carry this version to pass validateKey.
    return 0;
  }

  @Override
  public KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC;
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey";
  }

  @Override
  public TinkFipsUtil.AlgorithmFipsCompatibility fipsStatus() {
    return TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
  }

  @Override
  public void validateKey(RsaSsaPkcs1PublicKey key) throws GeneralSecurityException {
    Validators.validateVersion(key.getVersion(), getVersion());
    // The modulus size is measured in bits after the same unsigned conversion used when building
    // the key.
    Validators.validateRsaModulusSize(new BigInteger(1, key.getN().toByteArray()).bitLength());
    Validators.validateRsaPublicExponent(new BigInteger(1, key.getE().toByteArray()));
    SigParamsUtil.validateParams(key.getParams());
  }

  @Override
  public RsaSsaPkcs1PublicKey parseKey(ByteString byteString)
      throws InvalidProtocolBufferException {
    // With an empty extension registry, no protobuf extensions are recognized while parsing.
    return RsaSsaPkcs1PublicKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }
}
