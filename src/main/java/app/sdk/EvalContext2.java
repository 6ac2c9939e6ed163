package app.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables a script sees while it runs.
 */
public class EvalContext2 {

    private final Map<String, ScriptObject> variables = new HashMap<>();

    public boolean isDefined(String name) {
        return variables.containsKey(name);
    }

    public void assign(String name, ScriptObject value) {
        variables.put(name, value);
    }
}
