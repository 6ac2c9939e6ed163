/*
 * Builds Tink KeyTemplate protos at class load. Each template serializes a key-format message into
 * its value, names the key type by a type URL and uses the TINK output prefix. Sizes are in bytes.
 * Static initializers run in textual order, so the four inline fields are built before the static
 * block fills the other four.
 */
package app.sdk;

import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat;
import com.google.crypto.tink.proto.AesCtrKeyFormat;
import com.google.crypto.tink.proto.AesCtrParams;
import com.google.crypto.tink.proto.AesEaxKeyFormat;
import com.google.crypto.tink.proto.AesEaxParams;
import com.google.crypto.tink.proto.AesGcmKeyFormat;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;

@Deprecated
public final class KeyTemplates {
  /**
   * Key sizes of 16 and 32 bytes are 128- and 256-bit AES-GCM keys.
   */
  public static final KeyTemplate aes128GcmTemplate = createAesGcmTemplate(16);
  public static final KeyTemplate aes256GcmTemplate = createAesGcmTemplate(32);
  /**
   * AES-EAX templates with 16- or 32-byte keys and a 16-byte IV each.
   */
  public static final KeyTemplate ivCipher128Template = createIvCipherTemplate(16, 16);
  public static final KeyTemplate ivCipher256Template = createIvCipherTemplate(32, 16);
  public static final KeyTemplate cipherMac128Template;
  public static final KeyTemplate cipherMac256Template;
  public static final KeyTemplate fixedSizeTemplate;
  public static final KeyTemplate extendedFixedSizeTemplate;

  /**
   * Creates a key template from a cipher key format and a hash-based MAC key format.
   */
  public static KeyTemplate createCipherMacTemplate(int cipherKeySize, int ivSize, int macKeySize, int tagSize, HashType hashType) {
    // The AES-CTR part holds the key and IV sizes, the HMAC part holds the key size, hash and tag
    // size, and both are nested into the combined format.
    AesCtrKeyFormat cipherKeyFormat =
    AesCtrKeyFormat.newBuilder().setParams(AesCtrParams.newBuilder().setIvSize(ivSize).build()).setKeySize(cipherKeySize).build();
    HmacKeyFormat macKeyFormat =
    HmacKeyFormat.newBuilder().setParams(HmacParams.newBuilder().setHash(hashType).setTagSize(tagSize).build()).setKeySize(macKeySize).build();
    AesCtrHmacAeadKeyFormat keyFormat =
    AesCtrHmacAeadKeyFormat.newBuilder().setAesCtrKeyFormat(cipherKeyFormat).setHmacKeyFormat(macKeyFormat).build();
    return KeyTemplate.newBuilder().setValue(keyFormat.toByteString()).setTypeUrl(
    "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey").setOutputPrefixType(
    OutputPrefixType.TINK).build();
  }

  /**
   * Creates a key template with the given key size and IV size.
   */
  public static KeyTemplate createIvCipherTemplate(int keySize, int ivSize) {
    AesEaxKeyFormat keyFormat =
    AesEaxKeyFormat.newBuilder().setKeySize(keySize).setParams(AesEaxParams.newBuilder().setIvSize(ivSize).build()).build();
    return KeyTemplate.newBuilder().setValue(keyFormat.toByteString()).setTypeUrl(
    "type.googleapis.com/google.crypto.tink.AesEaxKey").setOutputPrefixType(
    OutputPrefixType.TINK).build();
  }

  /**
   * Creates an AES-GCM key template with the given key size.
   */
  public static KeyTemplate createAesGcmTemplate(int keySizeInBytes) {
    AesGcmKeyFormat keyFormat =
    AesGcmKeyFormat.newBuilder().setKeySize(keySizeInBytes).build();
    return KeyTemplate.newBuilder().setValue(keyFormat.toByteString()).setTypeUrl(
    "type.googleapis.com/google.crypto.tink.AesGcmKey").setOutputPrefixType(
    OutputPrefixType.TINK).build();
  }

  static {
    HashType hashType = HashType.SHA256;
    // The 128 template uses a 16-byte AES key, a 16-byte IV, a 32-byte HMAC key and a 16-byte tag;
    // the 256 template uses a 32-byte AES key and a 32-byte tag.
    cipherMac128Template = createCipherMacTemplate(16, 16, 32, 16, hashType);
    cipherMac256Template = createCipherMacTemplate(32, 16, 32, 32, hashType);
    // The ChaCha20 and XChaCha20 templates set no key-format value, only the type URL and the
    // prefix.
    KeyTemplate.Builder fixedSizeBuilder = KeyTemplate.newBuilder().setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    OutputPrefixType prefixType = OutputPrefixType.TINK;
    fixedSizeTemplate = fixedSizeBuilder.setOutputPrefixType(prefixType).build();
    extendedFixedSizeTemplate = KeyTemplate.newBuilder().setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key").setOutputPrefixType(prefixType).build();
  }
}
