/*
 * Logging contract with debug, warning, error and exception calls, where error and exception also
 * take a throwable.
 */
package app.sdk;

public interface Logger2 {
  void debug(String message);

  void error(String message, Throwable throwable);

  void exception(String message, Throwable throwable);

  void warning(String message);
}
