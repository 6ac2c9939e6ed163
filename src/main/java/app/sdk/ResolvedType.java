package app.sdk;

/** A type resolved to its Java class. */
public interface ResolvedType {
  Class<?> getJavaClass();
}
