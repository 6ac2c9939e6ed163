package app.sdk;

/** A cryptographic primitive made from keys. */
public interface Primitive {
}
