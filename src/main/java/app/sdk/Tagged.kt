package app.sdk

/**
 * A marker interface that adds no members beyond vp3.
 */
public interface Tagged : vp3
