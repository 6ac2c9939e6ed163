/*
 * A script string replace that changes only the first occurrence of the target. For example,
 * ("a-b-c", "-", "+") finds index 1 and gives "a+b-c". The replacement can be a value, which is
 * turned into a string, or a function whose result is used.
 */
package app.sdk;

public final class StringReplaceFunction extends BaseFunction2 {
  protected final ScriptObject evaluate(EvalContext2 evalContext, ScriptObject... args) {
    Preconditions2.checkArgument(true);
    int numArgs = args.length;
    // Accepts one to three arguments, and the first must be a StringValue2.
    Preconditions2.checkArgument((numArgs > 0 && numArgs <= 3));
    Preconditions2.checkArgument(args[0] instanceof StringValue2);
    String str = ((StringValue2)args[0]).getValue();
    // With only the source string, an equal new string is returned.
    if (numArgs == 1)
      return new StringValue2(str); 
    String target = TypeConverter.toStringValue(args[1]);
    // With no replacement argument, UNDEFINED is used and converted to its string form.
    ScriptObject replacement = (numArgs < 3) ? ScriptConstants.UNDEFINED : args[2];
    int position = str.indexOf(target);
    if (position == -1)
      return new StringValue2(str); 
    // A function replacement is called with the match, its position and the whole string.
    String replacementString = TypeConverter.toStringValue((replacement instanceof FunctionValue) ? 
        ((FunctionValue)replacement).getFunction().call(evalContext, new StringValue2(target), new NumberValue(Double.valueOf(position)), new StringValue2(str)) : replacement);
    // The text before the match, the replacement and the text after the match are joined; the part
    // after starts at position + target length.
    return new StringValue2(str.substring(0, position) + replacementString + str
        .substring(target.length() + position));
  }
}
