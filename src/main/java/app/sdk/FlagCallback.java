package app.sdk;

/** Told of a flag's value when it loads. */
public interface FlagCallback {
}
