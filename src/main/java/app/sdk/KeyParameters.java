package app.sdk;

/** What a CryptoKey's getPrimitiveInfo describes it by. */
public abstract class KeyParameters {
}
