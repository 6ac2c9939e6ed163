package app.sdk;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class KeyParams {

  public abstract Integer getVersion();

  public abstract long getCreatedAt();

  public abstract long getExpiresAt();

  public abstract KeyType getKeyType();

  public abstract byte[] getKeyBytes();

  public abstract String getTypeUrl();

  public abstract long getSerial();

  /** Params with every property at its zero value, for a message that has none set. */
  public static KeyParams getDefaultInstance() {
    return new AutoValue_KeyParams(0, 0L, 0L, KeyType.UNKNOWN_KEYMATERIAL, new byte[0], "", 0L);
  }

  private static KeyParamsBuilder newBuilder() {
    return new AutoValue_KeyParams.Builder();
  }

  /**
   * setKeyBytes and setTypeUrl are package-private, so outside callers must start from one of
   * these factories. Each factory sets one of the two and the other to its zero value, and
   * build() fails while a required property is still unset.
   */
  public static KeyParamsBuilder fromTypeUrl(String typeUrl) {
    return newBuilder().setTypeUrl(typeUrl).setKeyBytes(new byte[0]);
  }

  public static KeyParamsBuilder fromKeyBytes(byte[] keyBytes) {
    return newBuilder().setKeyBytes(keyBytes).setTypeUrl("");
  }

  /** Builder for {@link KeyParams} */
  @AutoValue.Builder
  public abstract static class KeyParamsBuilder {

    public abstract KeyParams build();

    public abstract KeyParamsBuilder setVersion(Integer version);

    public abstract KeyParamsBuilder setCreatedAt(long createdAt);

    public abstract KeyParamsBuilder setExpiresAt(long expiresAt);

    public abstract KeyParamsBuilder setKeyType(KeyType keyType);

    abstract KeyParamsBuilder setKeyBytes(byte[] keyBytes);

    abstract KeyParamsBuilder setTypeUrl(String typeUrl);

    public abstract KeyParamsBuilder setSerial(long serial);
  }
}
