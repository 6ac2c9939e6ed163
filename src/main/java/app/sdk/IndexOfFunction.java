/*
 * Implements a script-level string indexOf: the receiver must be a string value, and the needle is
 * converted to text.
 */
package app.sdk;

import static app.sdk.ArgumentChecks.checkArgument;
import static app.sdk.ValueConverter.toNumber;
import static app.sdk.ValueConverter.toStringValue;

public final class IndexOfFunction extends BaseFunction2 {

  @Override
  protected final ScriptObject evaluate(EvalContext2 context, ScriptObject... args) {
    checkArgument(true);
    checkArgument(args.length == 2 || args.length == 3);
    checkArgument(args[0] instanceof StringValue2);
    String thisValue = ((StringValue2) args[0]).getString();
    String stringValue = toStringValue(args[1]);

    double start = 0.0; // If args[2] is not provided, 0 (the beginning of the string) is used.
    if (args.length >= 3) {
      start = toNumber(args[2]);
    }
    // Clamps start into 0..length and drops any fraction: -2 becomes 0, 9 on a 5-character string
    // becomes 5, and 1.7 becomes 1.
    start = Math.max(start, 0.0);
    start = Math.min(start, thisValue.length());

    return new NumberValue(thisValue.indexOf(stringValue, (int) start));
  }

}
