/*
 * Script builtin that takes no arguments and returns the default locale's language code in lower
 * case. It returns an empty string when the locale or its language is null.
 */
package app.sdk;

import java.util.Locale;

public final class LocaleLanguageFunction implements BuiltinFactory {

  @Override
  public final ScriptObject call(EvalContext2 context, ScriptObject... args) {
    Preconditions2.checkArgument(args != null);
    Preconditions2.checkArgument((args).length == 0);
    Locale locale = Locale.getDefault();
    if (locale == null) {
      return new StringValue2("");
    } else {
      String language = locale.getLanguage();
      if (language == null) {
        return new StringValue2("");
      } else {
        language = language.toLowerCase();
        return new StringValue2(language);
      }
    }
  }

}
