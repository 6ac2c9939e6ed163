/*
 * Script builtin that requires exactly two arguments and returns true when their string
 * conversions are equal, whatever their original types.
 */
package app.sdk;

public final class EqualsFunction extends BaseFunction2 {

  @Override
  protected final ScriptObject evaluate(EvalContext2 ctx, ScriptObject... args) {
    Preconditions2.checkArgument(true);
    Preconditions2.checkArgument(args.length == 2);
    String a = TypeConverter.toStringValue(args[0]);
    String b = TypeConverter.toStringValue(args[1]);
    return new BooleanValue2(a.equals(b));
  }
}
