package app.sdk;

/** Where a DefaultSink writes; it adds no members. */
interface Sink {
}
