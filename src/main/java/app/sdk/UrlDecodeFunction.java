/*
 * Implements a script-level URI decoder. evaluate converts the first argument to text and passes
 * it to decode, which turns percent-escapes into UTF-8 characters but keeps escapes for reserved
 * delimiters. A malformed escape or byte sequence raises UnsupportedEncodingException, which
 * evaluate turns into the null value.
 */
package app.sdk;

import static app.sdk.ArgumentChecks.checkArgument;
import static app.sdk.ArgumentChecks.checkNotNull;
import static app.sdk.ValueConverter.toStringValue;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public final class UrlDecodeFunction extends BaseFunction2 {
  static String decode(String stringPiece, String skipChar)
      throws UnsupportedEncodingException {
    Charset decoder = Charset.forName("UTF-8");
    StringBuilder ret = new StringBuilder();
    for (int i = 0; i < stringPiece.length(); ) {
      char originalChar = stringPiece.charAt(i);
      if (originalChar != '%') {
        ret.append(originalChar);
        i++;
        continue;
      }
      byte firstByte = parseEscapedByte(stringPiece, i);
      i += 3;
      if ((firstByte & (1 << 7)) == 0) {
        // An escaped ASCII character listed in skipChar keeps its escape: "%2F" stays as is, while
        // "%41" becomes 'A'.
        if (skipChar.indexOf(firstByte) == -1) {
          ret.append((char) firstByte);
        } else {
          ret.append(stringPiece.substring(i - 3, i));
        }
      } else {
        int len = 0;
        // Counts the leading one bits of the lead byte to get the sequence length: 0xC3 (11000011)
        // gives 2. A stray continuation byte gives 1, and 0xF8 or above gives 5 or more; both are
        // rejected.
        for (len = 0; (firstByte << len & (1 << 7)) != 0; len++) {
          // No direct way to count the number of leading 1 bits
        }
        if (len < 2 || len > 4) {
          throw new UnsupportedEncodingException();
        }

        byte[] encoded = new byte[len];
        encoded[0] = firstByte;
        for (int j = 1; j < len; j++) {
          byte b = parseEscapedByte(stringPiece, i);
          i += 3;
          // Each following byte must have the form 10xxxxxx, so "%C3%A9" decodes to 'é' but
          // "%C3%41" is rejected.
          if ((b & 0xC0) != 0x80) {
            throw new UnsupportedEncodingException();
          }
          encoded[j] = b;
        }
        CharBuffer decoded = decoder.decode(ByteBuffer.wrap(encoded));
        if (decoded.length() == 1 && skipChar.indexOf(decoded.charAt(0)) != -1) {
          ret.append(stringPiece.substring(i - (3 * len), i));
        } else {
          ret.append(decoded);
        }
      }
    }
    return ret.toString();
  }

  private static byte parseEscapedByte(String esc, int offset)
      throws UnsupportedEncodingException {
    if (offset + 3 > esc.length() || esc.charAt(offset) != '%') {
      throw new UnsupportedEncodingException();
    }
    String escape = esc.substring(offset + 1, offset + 3);
    // Rejects a leading sign, because Integer.parseInt would accept "+F" or "-1". A value such as
    // "FF" becomes byte -1 after the cast.
    if (escape.charAt(0) == '+' || escape.charAt(0) == '-') {
      throw new UnsupportedEncodingException();
    }
    int result;
    try {
      result = Integer.parseInt(escape, 16);
    } catch (NumberFormatException e) {
      throw new UnsupportedEncodingException();
    }
    return (byte) result;
  }

  @Override
  protected final ScriptObject evaluate(EvalContext2 context, ScriptObject... args) {
    checkArgument(true);
    // A missing argument is decoded as the script null value converted to text.
    ScriptObject textArg = args.length > 0 ? checkNotNull(args[0]) : NullValue.INSTANCE;
    String text = toStringValue(textArg);
    String ret;
    try {
      ret = decode(text, "#;/?:@&=+$,");
    } catch (UnsupportedEncodingException e) {
      return NullValue.INSTANCE;
    }
    return new StringValue2(ret);
  }

}
