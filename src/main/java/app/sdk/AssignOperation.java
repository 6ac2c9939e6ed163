/*
 * Assigns a new value to a script variable: it takes the variable name and the value, stores the
 * value when the scope reports the name as defined, and returns that same value.
 */
package app.sdk;

public final class AssignOperation extends BaseFunction2 {
  protected final ScriptObject evaluate(EvalContext2 firstScope, ScriptObject... arguments) {
    Preconditions2.checkArgument(true);
    // Exactly two arguments are accepted: the name as a StringValue2, then the value to store.
    Preconditions2.checkArgument((arguments.length == 2));
    Preconditions2.checkArgument(arguments[0] instanceof StringValue2);
    String name = ((StringValue2)arguments[0]).getValue();
    if (firstScope.isDefined(name)) {
      firstScope.assign(name, arguments[1]);
      return arguments[1];
    } 
    // Assignment does not create variables, so a name the scope does not know fails here.
    throw new IllegalStateException("Attempting to assign to undefined variable ".concat(String.valueOf(name)));
  }
}
