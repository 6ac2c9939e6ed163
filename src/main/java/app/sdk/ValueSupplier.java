package app.sdk;

/** The supplier that a MemoizingSupplier wraps. */
interface ValueSupplier<T> {
}
