package app.sdk;

/** A javax.inject.Provider of a module's flag values. */
public interface Provider3 extends javax.inject.Provider {
}
