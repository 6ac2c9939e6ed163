/*
 * A chain of scopes: each lookup checks this scope's map first and then falls back to the parent,
 * so createChild gives a nested scope that can see the outer variables.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A scope of the older script runtime: its own variables, then its parent's.
 */
public class EvalContext {

    private final EvalContext parent;
    private final Map<String, Value> variables = new HashMap<>();

    public EvalContext(EvalContext parent) {
        this.parent = parent;
    }

    public EvalContext createChild() {
        return new EvalContext(this);
    }

    /** A literal value evaluates to itself. */
    public Value evaluate(Value value) {
        return value;
    }

    public void declare(String name, Value value) {
        variables.put(name, value);
    }

    public boolean contains(String name) {
        return variables.containsKey(name) || parent != null && parent.contains(name);
    }

    public Value get(String name) {
        if (variables.containsKey(name)) {
            return variables.get(name);
        }
        // A name that no scope in the chain holds yields Value.UNDEFINED, not null.
        return parent != null ? parent.get(name) : Value.UNDEFINED;
    }

    public void setVariable(String name, Value value) {
        // Assignment updates the nearest scope that already holds the name, and a new name is
        // created in this scope. For example, setting x in a child when only its parent has x
        // changes the parent's x.
        if (!variables.containsKey(name) && parent != null && parent.contains(name)) {
            parent.setVariable(name, value);
        } else {
            variables.put(name, value);
        }
    }
}
