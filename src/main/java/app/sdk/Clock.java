package app.sdk;

/** A source of the current time, such as SystemClock2. */
public interface Clock {
  long getTimeMillis();
}
