/*
 * Adds String.localize, which sends the string and platform locale to one shared delegate.
 */
package app.sdk

private val localizer: StringDelegate = StringDelegateFactory.create()

fun String.localize(locale: TextLocale): String {
  return localizer.localize(this, locale.toPlatformLocale())
}
