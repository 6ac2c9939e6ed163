package app.sdk;

import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.OutputPrefixType;

/**
 * A key backed by a {@link ProtoKeySerialization}. Creating one requires access when the key
 * material is symmetric or asymmetric private.
 */
public final class KeysetInfoProvider extends CryptoKey {
  private final ProtoKeySerialization keysetHandle;

  public KeysetInfoProvider(
      ProtoKeySerialization keysetHandle,
      @Nullable SecretKeyAccess parameters)
      throws GeneralSecurityException {
    // The check runs before the field is assigned, so a rejected key throws and no instance is
    // ever returned.
    checkParameters(keysetHandle, parameters);
    this.keysetHandle = keysetHandle;
  }

  private static void checkParameters(
      ProtoKeySerialization keysetHandle,
      @Nullable SecretKeyAccess parameters
  ) throws GeneralSecurityException {
    // Only asymmetric private and symmetric material require access; every other material type is
    // accepted even with null parameters.
    switch (keysetHandle.getKeyMaterialType()) {
      case ASYMMETRIC_PRIVATE:  // fall through
      case SYMMETRIC:
        SecretKeyAccess.requireAccess(parameters);
        break;

      default: {
        break;
      }
    }
  }

  /** Returns the type URL and output prefix type of this key. */
  @Override
  public KeyParameters getPrimitiveInfo() {
    return new KeyInfo(keysetHandle.getTypeUrl(), keysetHandle.getOutputPrefixType());
  }

  /**
   * Holds the {@code typeUrl} of a key and the {@link OutputPrefixType} of its output.
   */
  private static class KeyInfo extends KeyParameters {
    private final String typeUrl;
    private final OutputPrefixType outputPrefixType;

    @Override
    public String toString() {
      return String.format(
          "(typeUrl=%s, outputPrefixType=%s)", typeUrl, prefixTypeName(outputPrefixType));
    }

    private KeyInfo(String typeUrl, OutputPrefixType outputPrefixType) {
      this.typeUrl = typeUrl;
      this.outputPrefixType = outputPrefixType;
    }

    private static String prefixTypeName(OutputPrefixType prefixType) {
      switch (prefixType) {
        case TINK: return "TINK";
        case RAW: return "RAW";
        case LEGACY: return "LEGACY";
        case CRUNCHY: return "CRUNCHY";
        // Any prefix type not listed prints as UNKNOWN rather than throwing.
        default: return "UNKNOWN";
      }
    }
  }
}
