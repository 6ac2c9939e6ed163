package app.sdk;

/** A host that may hold a compose view. */
public interface ComposeHost {
}
