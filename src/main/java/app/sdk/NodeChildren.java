package app.sdk;

import java.util.ArrayList;
import java.util.List;

/** The children of a GraphNode, led by the node itself when asked. */
final class NodeChildren {
    private NodeChildren() {
    }

    static List<GraphNode> of(boolean includeSelf, GraphNode node) {
        List<GraphNode> children = new ArrayList<>();
        if (includeSelf) {
            children.add(node);
        }
        children.addAll(node.getChildren());
        return children;
    }
}
