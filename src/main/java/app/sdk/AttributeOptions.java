package app.sdk;

/** A value of AttributesProvider.toAttributes. */
public interface AttributeOptions {
}
