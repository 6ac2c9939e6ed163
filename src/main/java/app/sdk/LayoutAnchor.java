package app.sdk;

/** A side of a widget, connected to a side of another with a margin. */
public class LayoutAnchor {

    public enum Side {
        LEFT, TOP, RIGHT, BOTTOM, BASELINE
    }

    final LayoutWidget owner;
    final Side type;
    LayoutAnchor target;
    int margin;

    public LayoutAnchor(LayoutWidget owner, Side type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }
}
