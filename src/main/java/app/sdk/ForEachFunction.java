/*
 * Implements a loop built-in for the script evaluator. evaluate checks that it got a variable name
 * string, an iterable value and a statement list, then assigns each element to that variable and
 * runs the statements through StatementRunner in the same context.
 */
package app.sdk;

import java.util.Iterator;
import java.util.List;

public final class ForEachFunction extends BaseFunction2 {
    // Runs the statements once per element, binding each element to the named variable.
    @Override
    public final ScriptObject evaluate(EvalContext2 context, ScriptObject... args) {
        Preconditions2.checkNotNull(args);
        Preconditions2.checkArgument(3 == args.length);
        Preconditions2.checkArgument(args[0] instanceof StringValue2);
        String variableName = ((StringValue2) args[0]).getString();
        // The loop variable must already be defined in the context before the loop assigns to it.
        Preconditions2.checkArgument(context.isDefined(variableName));
        ScriptObject iterable = args[1];
        Preconditions2.checkNotNull(iterable);
        Preconditions2.checkArgument(args[2] instanceof ListValue);
        List statements = ((ListValue) args[2]).getList();
        Iterator iterator = iterable.valueIterator();
        while (iterator.hasNext()) {
            context.assign(variableName, (ScriptObject) iterator.next());
            NullValue result = StatementRunner.execute(context, statements);
            // BREAK ends the loop and yields NullValue.INSTANCE, while a return result leaves at
            // once and is passed up unchanged.
            if (result == NullValue.BREAK) {
                break;
            } else if (result.isReturn()) {
                return result;
            }
        }
        return NullValue.INSTANCE;
    }
}
