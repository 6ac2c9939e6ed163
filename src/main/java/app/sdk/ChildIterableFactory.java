/*
 * Supplies GraphTraversal with a node's children by casting the node to ListenerBase and asking
 * ListenerTree for them.
 */
package app.sdk;

class ChildIterableFactory implements GraphTraversal.ChildrenSource {

  public static final ChildIterableFactory INSTANCE = new ChildIterableFactory();

  public ChildIterableFactory() { }

  @Override
  public Iterable getChildren(Object value) {
    return ListenerTree.childrenOf((ListenerBase) value);
  }
}
