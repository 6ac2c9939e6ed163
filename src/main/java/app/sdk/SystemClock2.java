package app.sdk;

/**
 * The standard library implementation of the Clock interface.
 */
public class SystemClock2 implements Clock {
  /**
   * Unix time in milliseconds from the standard System clock.
   */
  @Override
  public long getTimeMillis() {
    return System.currentTimeMillis();
  }
}
