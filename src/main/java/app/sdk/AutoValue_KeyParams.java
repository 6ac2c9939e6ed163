/*
 * Holds the seven key properties in final fields set once by the constructor. The Builder collects
 * them one setter at a time, using boxed Long fields so that an unset long can be told apart from
 * zero. build() checks every property before it constructs an instance. equals and hashCode
 * compare the key bytes by content, so two instances with equal arrays are equal.
 */
package app.sdk;

import java.util.Arrays;

/**
 * The value class the AutoValue processor would generate for {@link KeyParams} (the build runs no
 * annotation processors): every property is required and null is refused.
 */
final class AutoValue_KeyParams extends KeyParams {

  private final Integer version;
  private final long createdAt;
  private final long expiresAt;
  private final KeyType keyType;
  private final byte[] keyBytes;
  private final String typeUrl;
  private final long serial;

  AutoValue_KeyParams(Integer version, long createdAt, long expiresAt, KeyType keyType, byte[] keyBytes,
      String typeUrl, long serial) {
    this.version = version;
    this.createdAt = createdAt;
    this.expiresAt = expiresAt;
    this.keyType = keyType;
    this.keyBytes = keyBytes;
    this.typeUrl = typeUrl;
    this.serial = serial;
  }

  @Override
  public Integer getVersion() {
    return version;
  }

  @Override
  public long getCreatedAt() {
    return createdAt;
  }

  @Override
  public long getExpiresAt() {
    return expiresAt;
  }

  @Override
  public KeyType getKeyType() {
    return keyType;
  }

  @Override
  public byte[] getKeyBytes() {
    return keyBytes;
  }

  @Override
  public String getTypeUrl() {
    return typeUrl;
  }

  @Override
  public long getSerial() {
    return serial;
  }

  @Override
  public String toString() {
    // Prints the key bytes element by element through Arrays.toString, e.g. keyBytes=[1, 2].
    return "KeyParams{version=" + version + ", createdAt=" + createdAt + ", expiresAt=" + expiresAt
        + ", keyType=" + keyType + ", keyBytes=" + Arrays.toString(keyBytes) + ", typeUrl=" + typeUrl
        + ", serial=" + serial + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof KeyParams)) {
      return false;
    }
    KeyParams that = (KeyParams) o;
    // Reads the other instance's field directly when it is this class; any other KeyParams is
    // asked through getKeyBytes.
    byte[] otherBytes = that instanceof AutoValue_KeyParams ? ((AutoValue_KeyParams) that).keyBytes : that.getKeyBytes();
    // Object fields compare with equals, long fields with ==, and the key bytes by content with
    // Arrays.equals, matching what hashCode mixes in.
    return version.equals(that.getVersion()) && createdAt == that.getCreatedAt()
        && expiresAt == that.getExpiresAt() && keyType.equals(that.getKeyType())
        && Arrays.equals(keyBytes, otherBytes) && typeUrl.equals(that.getTypeUrl())
        && serial == that.getSerial();
  }

  @Override
  public int hashCode() {
    // For each property in declaration order, multiplies the running value by 1000003 and XORs in
    // that property's hash; the key bytes contribute Arrays.hashCode, so equal contents hash
    // alike.
    int h = 1000003;
    h = (h * 1000003) ^ version.hashCode();
    h = (h * 1000003) ^ Long.hashCode(createdAt);
    h = (h * 1000003) ^ Long.hashCode(expiresAt);
    h = (h * 1000003) ^ keyType.hashCode();
    h = (h * 1000003) ^ Arrays.hashCode(keyBytes);
    h = (h * 1000003) ^ typeUrl.hashCode();
    h = (h * 1000003) ^ Long.hashCode(serial);
    return h;
  }

  static final class Builder extends KeyParams.KeyParamsBuilder {
    private Integer version;
    /**
     * Boxed so that null means never set; setCreatedAt, setExpiresAt and setSerial take a
     * primitive, so once called these are never null.
     */
    private Long createdAt;
    private Long expiresAt;
    private KeyType keyType;
    private byte[] keyBytes;
    private String typeUrl;
    private Long serial;

    Builder() {
    }

    @Override
    public KeyParams.KeyParamsBuilder setVersion(Integer version) {
      if (version == null) {
        throw new NullPointerException("Null version");
      }
      this.version = version;
      return this;
    }

    @Override
    public KeyParams.KeyParamsBuilder setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @Override
    public KeyParams.KeyParamsBuilder setExpiresAt(long expiresAt) {
      this.expiresAt = expiresAt;
      return this;
    }

    @Override
    public KeyParams.KeyParamsBuilder setKeyType(KeyType keyType) {
      if (keyType == null) {
        throw new NullPointerException("Null keyType");
      }
      this.keyType = keyType;
      return this;
    }

    /**
     * Package-private, like setTypeUrl, so only code in app.sdk can supply the key bytes and the
     * type url.
     */
    @Override
    KeyParams.KeyParamsBuilder setKeyBytes(byte[] keyBytes) {
      if (keyBytes == null) {
        throw new NullPointerException("Null keyBytes");
      }
      this.keyBytes = keyBytes;
      return this;
    }

    @Override
    KeyParams.KeyParamsBuilder setTypeUrl(String typeUrl) {
      if (typeUrl == null) {
        throw new NullPointerException("Null typeUrl");
      }
      this.typeUrl = typeUrl;
      return this;
    }

    @Override
    public KeyParams.KeyParamsBuilder setSerial(long serial) {
      this.serial = serial;
      return this;
    }

    /** Fails naming every property still unset, e.g. "Missing required properties: version serial". */
    @Override
    public KeyParams build() {
      // Appends a space and a name for each unset property, so the message reads "Missing required
      // properties: keyType typeUrl" when those two are null.
      String missing = "";
      if (version == null) {
        missing += " version";
      }
      if (createdAt == null) {
        missing += " createdAt";
      }
      if (expiresAt == null) {
        missing += " expiresAt";
      }
      if (keyType == null) {
        missing += " keyType";
      }
      if (keyBytes == null) {
        missing += " keyBytes";
      }
      if (typeUrl == null) {
        missing += " typeUrl";
      }
      if (serial == null) {
        missing += " serial";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when every field is set; the Long values unbox into the constructor's long
      // parameters.
      return new AutoValue_KeyParams(version, createdAt, expiresAt, keyType, keyBytes, typeUrl, serial);
    }
  }
}
