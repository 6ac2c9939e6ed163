package app.sdk;

/**
 * Sizes are in bytes, and every template here uses the TINK output prefix.
 */
@Deprecated
public final class KeyTemplates {
  /**
   * 16 and 32 bytes give 128-bit and 256-bit keys.
   */
  public static final KeyTemplateProto aes128GcmTemplate = createAesGcmTemplate(16);
  public static final KeyTemplateProto aes256GcmTemplate = createAesGcmTemplate(32);
  /**
   * Both variants use a 16-byte IV; only the key size differs.
   */
  public static final KeyTemplateProto ivCipher128Template = createIvCipherTemplate(16, 16);
  public static final KeyTemplateProto ivCipher256Template = createIvCipherTemplate(32, 16);
  public static final KeyTemplateProto cipherMac128Template;
  public static final KeyTemplateProto cipherMac256Template;
  public static final KeyTemplateProto fixedSizeTemplate;
  public static final KeyTemplateProto extendedFixedSizeTemplate;

  /**
   * Creates a key template from a cipher key format and a hash-based MAC key format.
   */
  public static KeyTemplateProto createCipherMacTemplate(int cipherKeySize, int ivSize, int macKeySize, int tagSize, HashType hashType) {
    CipherKeyFormat cipherKeyFormat =
    CipherKeyFormat.newBuilder().setParams(CipherParams.newBuilder().setIvSize(ivSize).build()).setKeySize(cipherKeySize).build();
    MacKeyFormat macKeyFormat =
    MacKeyFormat.newBuilder().setParams(MacParams.newBuilder().setHash(hashType).setTagSize(tagSize).build()).setKeySize(macKeySize).build();
    CipherMacKeyFormat keyFormat =
    CipherMacKeyFormat.newBuilder().setCipherKeyFormat(cipherKeyFormat).setMacKeyFormat(macKeyFormat).build();
    // The template value holds the key format built above, and the type URL comes from the
    // matching key manager.
    return KeyTemplateProto.newBuilder().setValue(keyFormat.g()).setTypeUrl(
    new CipherMacKeyManager().getKeyType()).setOutputPrefixType(
    OutputPrefixType.TINK).build();
  }

  /**
   * Creates a key template with the given key size and IV size.
   */
  public static KeyTemplateProto createIvCipherTemplate(int keySize, int ivSize) {
    IvCipherKeyFormat keyFormat =
    IvCipherKeyFormat.newBuilder().setKeySize(keySize).setParams(IvCipherParams.newBuilder().setIvSize(ivSize).build()).build();
    return KeyTemplateProto.newBuilder().setValue(keyFormat.g()).setTypeUrl(
    new IvCipherKeyManager().getKeyType()).setOutputPrefixType(
    OutputPrefixType.TINK).build();
  }

  /**
   * Creates an AES-GCM key template with the given key size.
   */
  public static KeyTemplateProto createAesGcmTemplate(int keySizeInBytes) {
    AesGcmKeyFormat keyFormat =
    AesGcmKeyFormat.newBuilder().setKeySize(keySizeInBytes).build();
    return KeyTemplateProto.newBuilder().setValue(keyFormat.g()).setTypeUrl(
    new AesGcmKeyManager().getKeyType()).setOutputPrefixType(
    OutputPrefixType.TINK).build();
  }

  static {
    // The 128 variant uses a 16-byte cipher key, 16-byte IV, 32-byte MAC key and 16-byte tag. The
    // 256 variant raises the cipher key and tag to 32 bytes. Both use SHA-256.
    HashType hashType = HashType.SHA256;
    cipherMac128Template = createCipherMacTemplate(16, 16, 32, 16, hashType);
    cipherMac256Template = createCipherMacTemplate(32, 16, 32, 32, hashType);
    // The fixed-size templates carry only a type URL and prefix, with no value.
    KeyTemplateProto.Builder fixedSizeBuilder = KeyTemplateProto.newBuilder().setTypeUrl(new FixedSizeKeyManager().getKeyType());
    OutputPrefixType prefixType = OutputPrefixType.TINK;
    fixedSizeTemplate = fixedSizeBuilder.setOutputPrefixType(prefixType).build();
    extendedFixedSizeTemplate = KeyTemplateProto.newBuilder().setTypeUrl(new ExtendedFixedSizeKeyManager().getKeyType()).setOutputPrefixType(prefixType).build();
  }
}
