package app.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator of a script object with no children or values: it yields nothing.
 */
final class EmptyIterator implements Iterator<ScriptObject> {

    EmptyIterator(Object unused) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public ScriptObject next() {
        throw new NoSuchElementException();
    }
}
