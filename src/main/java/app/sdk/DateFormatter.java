package app.sdk;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Date;
import java.util.Locale;

/**
 * Static date helpers: display dates ("Jan 5, 2024"), ISO-8601 timestamps and HTTP dates.
 */
public final class DateFormatter {

    private static final DateFormatter INSTANCE = new DateFormatter();
    private static final DateTimeFormatter DATE = DateTimeFormat.forPattern("MMM d, yyyy").withLocale(Locale.US);
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'")
            .withZone(DateTimeZone.UTC).withLocale(Locale.US);

    private DateFormatter() {
    }

    public static DateFormatter instance() {
        return INSTANCE;
    }

    public static String format(DateTime date) {
        return DATE.print(date);
    }

    public static String format(Date date) {
        return format(new DateTime(date));
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    public static String formatCreatedHeaderAsc(Date date) {
        return format(date);
    }

    /** Midnight at the start of the date's day, in the default zone. */
    public static Date truncateToDay(Date date) {
        return new DateTime(date).withTimeAtStartOfDay().toDate();
    }

    /** Whole days from one epoch-millis time to another. */
    public static int daysBetween(long fromMillis, long toMillis) {
        return Days.daysBetween(new DateTime(fromMillis), new DateTime(toMillis)).getDays();
    }

    /** ISO-8601 to HTTP date: "2020-01-02T03:04:05Z" gives "Thu, 02 Jan 2020 03:04:05 GMT". */
    public static String toHttpDate(String isoDate) {
        return HTTP_DATE.print(ISODateTimeFormat.dateTimeParser().parseDateTime(isoDate));
    }

    /** Now in ISO-8601 with the local offset, e.g. "2020-01-02T03:04:05.000-05:00". */
    public static String getNowInISO8601DateTimeFormat() {
        return ISODateTimeFormat.dateTime().print(DateTime.now());
    }

    public static String currentTimestamp() {
        return getNowInISO8601DateTimeFormat();
    }

    public static String currentLocalTime() {
        return getNowInISO8601DateTimeFormat();
    }
}
