package app.sdk;

/** Walks a graph from each node to its children. */
final class GraphTraversal {
  private GraphTraversal() {
  }

  /** Gives a node's children; a source implements one of the two names, which lead to each other. */
  interface ChildrenSource {
    default Iterable getChildren(Object node) {
      return childrenOf(node);
    }

    default Iterable childrenOf(Object node) {
      return getChildren(node);
    }
  }
}
