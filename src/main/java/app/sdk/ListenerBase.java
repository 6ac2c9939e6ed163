package app.sdk;

/** A listener that may hold child listeners. */
interface ListenerBase {
  Iterable<? extends ListenerBase> getChildListeners();
}
