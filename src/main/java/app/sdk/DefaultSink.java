/*
 * Package-private Sink implementation with only an empty constructor and no behaviour of its own.
 */
package app.sdk;

final class DefaultSink implements Sink {
    DefaultSink() {
    }
}
