package app.sdk;

/** Kind of key material a key holds (the values of Tink's key material types). */
public enum KeyType {
  UNKNOWN_KEYMATERIAL,
  SYMMETRIC,
  ASYMMETRIC_PRIVATE,
  ASYMMETRIC_PUBLIC,
  REMOTE
}
