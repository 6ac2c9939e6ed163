/*
 * Declares three no-argument hooks for start, stop and destroy.
 */
package app.sdk;

public interface ActivityLifecycle {
  void onStart();
  void onStop();
  void onDestroy();
}
