package app.sdk;

import java.util.Date;

final class DateLongAdapter extends BaseTimeConverter implements InstantValueConverter {
    static final DateLongAdapter INSTANCE = new DateLongAdapter();

    @Override
    public long getInstantMillis(Object instant, CalendarSystem chrono) {
        return ((Date) instant).getTime();
    }

    protected DateLongAdapter() {
    }

    @Override
    public Class<?> getClassType() {
        return Date.class;
    }
}
