package app.sdk;

/** The same schedulers as {@link AppSchedulers}, under the name some callers use. */
public final class SchedulerProvider extends AppSchedulers {
}
