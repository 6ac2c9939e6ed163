package app.sdk;

/** The app installation's settings that performance sessions are tagged with. */
public interface SessionConfig {
}
