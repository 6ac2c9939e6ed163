package app.sdk;

/** The vertical run of a widget, which also has a baseline. */
public abstract class VerticalWidgetRun extends WidgetRun {

    public ResolutionNode baseline = new ResolutionNode(this);

    public VerticalWidgetRun(LayoutWidget widget) {
        super(widget);
    }
}
