/*
 * Base for script values that can carry named children in a lazily created map. setChild adds a
 * child, and hasChild and getChild read one back. keyIterator and valueIterator fall back to an
 * empty iterator. Subclasses that offer native methods override isCallable and getNativeMethod.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract public class ScriptObject {

    protected Map attributes;

    public abstract Object getValue();

    @Override
    public abstract String toString();

    public final void setChild(String key, ScriptObject data) {
        if (attributes == null) {
            attributes = new HashMap();
        }
        // A repeated key replaces the earlier child.
        attributes.put(key, data);
    }

    protected final Iterator keyIterator() {
        if (attributes == null) {
            return new EmptyIterator(null);
        }
        return new ChildKeyIterator(this, attributes.keySet().iterator());
    }

    public final boolean hasChild(String key) {
        if (attributes != null) {
            return attributes.containsKey(key);
        }
        return false;
    }

    /**
     * With no map yet, the result is NullValue.NONE. Once the map exists, a missing key returns
     * null, so callers see two different empty results.
     */
    public ScriptObject getChild(String key) {
        if (attributes != null) {
            return (ScriptObject)attributes.get(key);
        } else {
            return NullValue.NONE;
        }
    }

    public boolean isCallable(String name) {
        return false;
    }

    public BuiltinFactory getNativeMethod(String name) {
        // The base type supports no native methods and always throws, whatever the name.
        throw new IllegalStateException("Attempting to access Native Method "+name+" on unsupported type.");
    }

    public Iterator valueIterator() {
        return new EmptyIterator(null);
    }
}
