package app.sdk;

/** A key, described by the parameters of its primitive. */
public abstract class CryptoKey {
  public abstract KeyParameters getPrimitiveInfo();
}
