package app.sdk;

/** Logger3 under the name some callers use. */
public final class Logger extends Logger3 {
}
