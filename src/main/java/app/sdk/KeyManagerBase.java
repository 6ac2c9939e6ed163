package app.sdk;

/** The manager of one key type, which makes the primitives of its keys. */
public abstract class KeyManagerBase {
}
