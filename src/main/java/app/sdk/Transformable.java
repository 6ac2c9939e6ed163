package app.sdk;

/** What a Transform takes and gives. */
public interface Transformable {
}
