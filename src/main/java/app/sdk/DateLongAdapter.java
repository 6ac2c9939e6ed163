/*
 * Joda instant converter for java.util.Date: it declares Date as its supported type and returns
 * getTime millis, ignoring the chronology argument.
 */
package app.sdk;

import java.util.Date;

final class DateLongAdapter extends org.joda.time.convert.AbstractConverter implements org.joda.time.convert.InstantConverter {
    static final DateLongAdapter INSTANCE = new DateLongAdapter();

    @Override
    public long getInstantMillis(Object instant, org.joda.time.Chronology chrono) {
        return ((Date) instant).getTime();
    }

    protected DateLongAdapter() {
    }

    @Override
    public Class<?> getSupportedType() {
        return Date.class;
    }
}
