/*
 * A script function that searches the first argument, a string, with a Java regex and returns
 * where the first match starts as a number, or -1 when nothing matches.
 */
package mdi.sdk;

import app.sdk.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Returns the start index of the first match of an optional pattern in a string, or -1.
 */
public final class RegexIndexFunction extends BaseFunction2 {
  @Override
  protected final ScriptObject evaluate(EvalContext2 context, ScriptObject... params) {
    Preconditions2.checkArgument(true);
    // Takes one or two parameters; with one, the empty default pattern below is used.
    Preconditions2.checkArgument(params.length == 1 || params.length == 2);
    Preconditions2.checkArgument(params[0] instanceof StringValue2);

    String value = ((StringValue2) params[0]).getValue();
    String pattern = "";
    if (params.length >= 2) {
      pattern = TypeConverter.toStringValue(params[1]);
    }

    // An invalid pattern makes Pattern.compile throw PatternSyntaxException.
    Pattern patternObj = Pattern.compile(pattern);
    Matcher matcher = patternObj.matcher(value);
    // For value "abcabc" and pattern "ca", find stops at index 2, so 2.0 is returned.
    if (matcher.find()) {
      return new NumberObject((double) matcher.start());
    } else {
      return new NumberObject(-1D);
    }
  }
}
