/*
 * Wraps one non-null script value as a builtin whose call ignores the context.
 */
package app.sdk;

import static app.sdk.ArgumentChecks.checkArgument;
import static app.sdk.ArgumentChecks.checkNotNull;

/**
 * A {@link BuiltinFactory} that always returns the same {@link ScriptObject}.
 */
public final class ConstantFunction implements BuiltinFactory {
  private final ScriptObject value;

  public ConstantFunction(ScriptObject value) {
    this.value = checkNotNull(value);
  }

  @Override
  public final ScriptObject call(EvalContext2 context, ScriptObject... args) {
    // Rejects a null argument array and any arguments at all, so only a zero-argument call yields
    // the value.
    checkArgument(args != null);
    checkArgument(args.length == 0);
    return value;
  }

}
