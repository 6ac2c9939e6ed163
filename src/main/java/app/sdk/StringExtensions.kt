package app.sdk

import org.joda.time.DateTime

/** The ISO-8601 date this string holds, or null when it holds none. */
fun String?.toDateTime(): DateTime? =
    try {
        this?.let { DateTime.parse(it) }
    } catch (e: IllegalArgumentException) {
        null
    }

/** The phone number with its formatting removed: "(555) 123-4567" gives "5551234567". */
fun String.normalizePhoneNumber(): String = StringUtils3.digitsOnly(this)

/** This device's local time now, in ISO-8601 with its offset. */
fun getLocalTimeString(): String = DateFormatter.getNowInISO8601DateTimeFormat()
