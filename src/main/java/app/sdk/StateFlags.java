/*
 * Three boolean queries: whether something is loaded, empty or failed.
 */
package app.sdk;

public interface StateFlags {
  boolean isLoaded();

  boolean isEmpty();

  boolean isFailed();
}
