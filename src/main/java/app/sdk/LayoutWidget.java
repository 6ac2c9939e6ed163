package app.sdk;

/** A widget of the layout analysis: its size limits, percents, ratio and bias, and its two runs. */
public class LayoutWidget {

    public enum SizeBehaviour {
        FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT
    }

    LayoutWidget parent;
    public WidgetRun horizontalRun;
    public VerticalWidgetRun verticalRun;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public float horizontalPercent = 1f;
    public float verticalPercent = 1f;
    float dimensionRatio;
    float horizontalBias = 0.5f;
    float verticalBias = 0.5f;

    public LayoutWidget getParent() {
        return parent;
    }

    public float getDimensionRatio() {
        return dimensionRatio;
    }

    public float getHorizontalBias() {
        return horizontalBias;
    }

    public float getVerticalBias() {
        return verticalBias;
    }
}
