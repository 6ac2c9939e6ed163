package app.sdk;

/** The cursor that ListCursor sets up and copies from. */
public interface BaseCursor {
}
