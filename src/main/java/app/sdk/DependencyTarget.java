package app.sdk;

/** A part of the layout analysis that is told when one it depends on is resolved. */
public interface DependencyTarget {
    void update(DependencyTarget run);
}
