package app.sdk;

import java.util.Collections;

/**
 * Reverses the single list argument in place and returns it.
 */
public final class ReverseFunction extends BaseFunction2 {
	@Override
	protected final ScriptObject evaluate(final EvalContext2 ctx, final ScriptObject... args) {
		Preconditions2.checkNotNull(args);
		// Exactly one argument, and it must be a list. The caller's list itself is mutated.
		Preconditions2.checkArgument(args.length == 1);
		Preconditions2.checkArgument(args[0] instanceof ListValue);
		Collections.reverse(((ListValue) args[0]).getValues());
		return args[0];
	}
}
