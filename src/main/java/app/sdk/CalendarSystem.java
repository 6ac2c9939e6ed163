package app.sdk;

import org.joda.time.DateTimeZone;

/**
 * An abstract calendar with no state. Subclasses supply every field, every duration unit and every
 * time calculation, and instants are passed as long values.
 */
public abstract class CalendarSystem {
    public abstract CalendarField millisOfDay();

    public abstract CalendarField millisOfSecond();

    public abstract CalendarField minuteOfDay();

    public abstract CalendarField minuteOfHour();

    public abstract DurationUnit minutes();

    public abstract CalendarField monthOfYear();

    public abstract DurationUnit months();

    public abstract CalendarField secondOfDay();

    public abstract CalendarField secondOfMinute();

    public abstract DurationUnit seconds();

    public abstract long set(PartialDate partial, long instant);

    public abstract void validate(PartialDate partial, int[] values);

    public abstract CalendarField weekOfWeekyear();

    public abstract DurationUnit weeks();

    public abstract CalendarField weekyear();

    public abstract CalendarField weekyearOfCentury();

    public abstract DurationUnit weekyears();

    /**
     * withUTC and withZone return a calendar for another zone, and getZone reports the zone of
     * this one.
     */
    public abstract CalendarSystem withUTC();

    public abstract CalendarSystem withZone(DateTimeZone zone);

    public abstract CalendarField year();

    public abstract CalendarField yearOfCentury();

    public abstract CalendarField yearOfEra();

    public abstract DurationUnit years();

    public abstract long add(long instant, long duration, int scalar);

    public abstract long addPeriod(TimePeriod period, long instant, int scalar);

    public abstract DurationUnit centuries();

    public abstract CalendarField centuryOfEra();

    public abstract CalendarField clockhourOfDay();

    public abstract CalendarField clockhourOfHalfday();

    public abstract CalendarField dayOfMonth();

    public abstract CalendarField dayOfWeek();

    public abstract CalendarField dayOfYear();

    public abstract DurationUnit days();

    public abstract CalendarField era();

    public abstract DurationUnit eras();

    public abstract int[] getPartialValues(PartialDate partial, long instant);

    public abstract int[] getPeriodValues(TimePeriod period, long duration);

    public abstract int[] getPeriodValuesBetween(TimePeriod period, long startInstant, long endInstant);

    public abstract long dateMillis(int year, int monthOfYear, int dayOfMonth, int millisOfDay);

    public abstract long dateTimeMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond);

    public abstract long timeMillis(long instant, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond);

    public abstract DateTimeZone getZone();

    public abstract CalendarField halfdayOfDay();

    /**
     * toString is redeclared abstract, so every subclass must supply its own text.
     */
    @Override
    public abstract String toString();

    public abstract DurationUnit halfdays();

    public abstract CalendarField hourOfDay();

    public abstract CalendarField hourOfHalfday();

    public abstract DurationUnit hours();

    public abstract DurationUnit millis();
}
