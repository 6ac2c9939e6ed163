/*
 * Reads one element ahead: hasNext calls computeNext at most once per element and keeps the result
 * until next hands it out. Once endOfData has been called, computeNext is never called again.
 */
package app.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator whose subclass computes each next element, and calls endOfData when there is none. */
abstract class ComputingIterator implements Iterator<Object> {
    private boolean ended;
    private boolean ready;
    private Object next;

    protected abstract Object computeNext();

    protected final Object endOfData() {
        ended = true;
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (!ready && !ended) {
            next = computeNext();
            // When computeNext returns endOfData(), ready stays false, so that null is never
            // handed out.
            ready = !ended;
        }
        return ready;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
