package app.sdk;

import java.util.List;

/**
 * A script list; it wraps the given list, so changes go to the caller's list. Prints as its
 * elements joined by commas, undefined elements as empty: [1, "a"] prints "1,a".
 */
public class ListValue extends ScriptObject {

    private final List<ScriptObject> values;

    public ListValue(List<ScriptObject> values) {
        this.values = values;
    }

    @Override
    public List<ScriptObject> getValue() {
        return values;
    }

    public List<ScriptObject> getValues() {
        return values;
    }

    public List<ScriptObject> getList() {
        return values;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            ScriptObject value = values.get(i);
            if (value != null && value != NullValue.INSTANCE) {
                text.append(value);
            }
        }
        return text.toString();
    }
}
