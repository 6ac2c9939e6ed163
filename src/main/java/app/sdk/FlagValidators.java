package app.sdk;

/** The checks a flag value can be put through. */
public enum FlagValidators {
    DEFAULT
}
