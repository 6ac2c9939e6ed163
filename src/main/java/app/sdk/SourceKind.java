/*
 * Enumerates three kinds of source: SOURCE, TRANSFORMED and NONE.
 */
package app.sdk;

public enum SourceKind {
    SOURCE,
    TRANSFORMED,
    NONE;
}
