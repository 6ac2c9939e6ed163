package app.sdk;

import java.util.List;

/** A node of a graph, with its children. */
interface GraphNode {
    List<GraphNode> getChildren();
}
