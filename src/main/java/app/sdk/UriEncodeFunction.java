/*
 * Turns the first argument, or UNDEFINED when there is none, into a string. It passes that string
 * and the listed letters, digits and -_.!~*'() to UriEncoder.encode, and returns UNDEFINED if the
 * encoding is unsupported.
 */
package app.sdk;

import java.io.UnsupportedEncodingException;

public final class UriEncodeFunction extends BaseFunction2 {
  protected final ScriptObject evaluate(EvalContext2 evalContext, ScriptObject... args) {
    Preconditions2.checkArgument(true);
    // A present first argument is checked for null before it is converted.
    String inputString = TypeConverter.toStringValue((args.length > 0) ? Preconditions2.checkNotNull(args[0]) : ScriptConstants.UNDEFINED);
    try {
      return new StringValue2(UriEncoder.encode(inputString, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()"));
    } catch (UnsupportedEncodingException e) {
      return ScriptConstants.UNDEFINED;
    } 
  }
}
