package app.sdk;

/** Resolves Java classes to types. */
public enum ResolvedTypeFactory {
  INSTANCE;

  public ResolvedType create(Class<?> javaClass) {
    return () -> javaClass;
  }
}
