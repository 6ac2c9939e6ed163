package app.sdk;

/** The event that an ActionListener accepts. */
public interface Event2 {
}
