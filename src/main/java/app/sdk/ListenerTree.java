package app.sdk;

/** Reads the tree of listeners. */
final class ListenerTree {
  private ListenerTree() {
  }

  static Iterable<? extends ListenerBase> childrenOf(ListenerBase listener) {
    return listener.getChildListeners();
  }
}
