/*
 * Supplies GraphTraversal with the children of a node through NodeChildren.of, passing the
 * includeSelf flag each time.
 */
package app.sdk;

class ChildrenIterableFactory implements GraphTraversal.ChildrenSource {
    private final boolean includeSelf;

    public ChildrenIterableFactory(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    @Override
    public Iterable childrenOf(Object node) {
        // Throws ClassCastException if the node is not a GraphNode.
        return NodeChildren.of(this.includeSelf, (GraphNode) node);
    }
}
