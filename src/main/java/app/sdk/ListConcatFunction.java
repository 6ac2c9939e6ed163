/*
 * Always builds a new ListValue, so the first list argument is left unchanged. Flattening goes one
 * level only: ([1,2], 3, [4,5]) gives [1,2,3,4,5].
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Concatenates the first list argument with the remaining arguments; list arguments are flattened.
 */
public final class ListConcatFunction extends BaseFunction2 {
	@Override
	protected final ScriptObject evaluate(final EvalContext2 ctx, final ScriptObject... args) {
		Preconditions2.checkNotNull(args);
		// Needs at least one argument, and the first must be a list.
		Preconditions2.checkArgument(args.length > 0);
		Preconditions2.checkArgument(args[0] instanceof ListValue);
		final ListValue first = (ListValue) args[0];
		final List list = new ArrayList<>(first.getValues());
		for (int i = 1; i < args.length; i++) {
			final ScriptObject arg = args[i];
			if (arg instanceof ListValue) list.addAll(((ListValue) arg).getValues());
			else list.add(arg);
		}
		return new ListValue(list);
	}
}
