/*
 * Holds a delegate supplier in a volatile field; toString shows it inside a memoize label, or a
 * placeholder text when the field is null.
 */
package app.sdk;

final class MemoizingSupplier<T> implements ValueSupplier<T> {

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == null) {
            obj = "<supplier that returned " + "null" + ">";
        }
        return "Suppliers.memoize(" + obj + ")";
    }

    volatile ValueSupplier<T> delegate;

    MemoizingSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }
}
