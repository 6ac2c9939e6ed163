package app.sdk

/** The marker that Tagged extends. */
public interface vp3
