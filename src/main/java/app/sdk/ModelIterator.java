package app.sdk;

import java.util.Iterator;

/**
 * Wraps each string of another iterator in an {@link ObjectValue}.
 */
final class ModelIterator implements Iterator {
    final Iterator delegate;

    ModelIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        // Each element must be a String; any other type makes the cast throw ClassCastException.
        return new ObjectValue((String) delegate.next());
    }
}
