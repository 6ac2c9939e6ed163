/*
 * An abstract calendar contract built on Joda-Time types. It hands out DateTimeField objects for
 * each calendar unit and DurationField objects for each unit's length, from millis up to eras. It
 * converts field values to and from millisecond instants and applies durations and periods to
 * instants. Every member is abstract, so an implementation supplies all the rules. withUTC and
 * withZone return a CalendarSystem for another zone, and getZone reports the zone in use.
 */
package app.sdk;

import org.joda.time.DateTimeField;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationField;
import org.joda.time.ReadablePartial;
import org.joda.time.ReadablePeriod;

public abstract class CalendarSystem {
    /**
     * Each DateTimeField accessor returns an object that reads and sets one unit within an
     * instant, such as millis within the day.
     */
    public abstract DateTimeField millisOfDay();

    public abstract DateTimeField millisOfSecond();

    public abstract DateTimeField minuteOfDay();

    public abstract DateTimeField minuteOfHour();

    /**
     * Each DurationField accessor, such as minutes, returns an object that measures and adds that
     * unit's length.
     */
    public abstract DurationField minutes();

    public abstract DateTimeField monthOfYear();

    public abstract DurationField months();

    public abstract DateTimeField secondOfDay();

    public abstract DateTimeField secondOfMinute();

    public abstract DurationField seconds();

    /**
     * Takes field values from a ReadablePartial together with a millisecond instant and returns a
     * long instant.
     */
    public abstract long set(ReadablePartial partial, long instant);

    public abstract void validate(ReadablePartial partial, int[] values);

    public abstract DateTimeField weekOfWeekyear();

    public abstract DurationField weeks();

    public abstract DateTimeField weekyear();

    public abstract DateTimeField weekyearOfCentury();

    public abstract DurationField weekyears();

    public abstract CalendarSystem withUTC();

    public abstract CalendarSystem withZone(DateTimeZone zone);

    public abstract DateTimeField year();

    public abstract DateTimeField yearOfCentury();

    public abstract DateTimeField yearOfEra();

    public abstract DurationField years();

    /**
     * Returns a new instant as a long, computed from instant, a duration and a scalar multiplier.
     */
    public abstract long add(long instant, long duration, int scalar);

    public abstract long addPeriod(ReadablePeriod period, long instant, int scalar);

    public abstract DurationField centuries();

    public abstract DateTimeField centuryOfEra();

    public abstract DateTimeField clockhourOfDay();

    public abstract DateTimeField clockhourOfHalfday();

    public abstract DateTimeField dayOfMonth();

    public abstract DateTimeField dayOfWeek();

    public abstract DateTimeField dayOfYear();

    public abstract DurationField days();

    public abstract DateTimeField era();

    public abstract DurationField eras();

    /**
     * The period and partial value methods return int arrays, one slot per field of the object
     * passed in.
     */
    public abstract int[] getPartialValues(ReadablePartial partial, long instant);

    public abstract int[] getPeriodValues(ReadablePeriod period, long duration);

    public abstract int[] getPeriodValuesBetween(ReadablePeriod period, long startInstant, long endInstant);

    /**
     * Builds millisecond instants from separate calendar values. dateMillis takes the time as a
     * single millisOfDay value, while dateTimeMillis takes hour, minute, second and millis
     * separately.
     */
    public abstract long dateMillis(int year, int monthOfYear, int dayOfMonth, int millisOfDay);

    public abstract long dateTimeMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond);

    public abstract long timeMillis(long instant, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond);

    public abstract DateTimeZone getZone();

    public abstract DateTimeField halfdayOfDay();

    @Override
    public abstract String toString();

    public abstract DurationField halfdays();

    public abstract DateTimeField hourOfDay();

    public abstract DateTimeField hourOfHalfday();

    public abstract DurationField hours();

    public abstract DurationField millis();
}
