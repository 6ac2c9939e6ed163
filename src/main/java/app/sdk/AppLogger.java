package app.sdk;

/** Logger3 under the name the models use. */
public final class AppLogger extends Logger3 {
}
