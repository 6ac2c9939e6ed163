package app.sdk;

/** The value a LazyValue creates once and keeps. */
public interface CachedValue {
}
