/*
 * Each apply creates a new child of the captured scope, binds the given value under the stored
 * name there, and returns that child.
 */
package app.sdk;

final class ScopedFunction implements FunctionCall {
  private final EvalContext scope;
  private final String name;

  public ScopedFunction(EvalContext scope, String name) {
    this.scope = scope;
    this.name = name;
  }

  @Override
  public final EvalContext apply(Value value) {
    EvalContext context = scope.createChild();
    context.setVariable(name, value);
    return context;
  }
}
