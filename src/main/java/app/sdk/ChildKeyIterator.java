package app.sdk;

import java.util.Iterator;

/**
 * Iterates a script object's child keys, each wrapped as a script string.
 */
final class ChildKeyIterator implements Iterator<ScriptObject> {
    private final Iterator keys;

    ChildKeyIterator(ScriptObject owner, Iterator keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public ScriptObject next() {
        return new StringValue2((String) keys.next());
    }
}
