package app.sdk;

/** A store of flag values by key. */
public interface FlagSource {
    Object getFlag(String key);
}
