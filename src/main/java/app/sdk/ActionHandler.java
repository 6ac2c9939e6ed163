/*
 * Callback contract in which implementers receive a TextCallback through onEvent.
 */
package app.sdk;

public interface ActionHandler {
  void onEvent(TextCallback onEvent);
}
