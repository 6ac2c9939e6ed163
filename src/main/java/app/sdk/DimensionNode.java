package app.sdk;

/** The size of a widget run: resolved as a position is, with the size wrapping its content. */
class DimensionNode extends ResolutionNode {

    int wrapValue;

    DimensionNode(WidgetRun run) {
        super(run);
    }
}
