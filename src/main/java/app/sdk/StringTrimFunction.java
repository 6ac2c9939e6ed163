/*
 * Script function that requires exactly one argument, a StringValue2, and returns a new string
 * value with leading and trailing whitespace removed by String.trim.
 */
package app.sdk;

public final class StringTrimFunction extends BaseFunction2 {
	@Override
	protected final ScriptObject evaluate(final EvalContext2 context,
			final ScriptObject... args) {
		Preconditions2.checkArgument(true);
		Preconditions2.checkArgument(args.length == 1);
		Preconditions2.checkArgument(args[0] instanceof StringValue2);

		final String value = ((StringValue2) args[0]).getString();
		return new StringValue2(value.trim());
	}
}
