package app.sdk;

import static app.sdk.WidgetAnchor.Side.BOTTOM;
import static app.sdk.WidgetAnchor.Side.LEFT;
import static app.sdk.WidgetAnchor.Side.RIGHT;
import static app.sdk.WidgetAnchor.Side.TOP;

import android.view.View.MeasureSpec;

/**
 * Sizes itself to its first widget plus padding and pins that widget to all four edges. Later
 * widgets are neither measured nor connected.
 */
public class BrandConstraintLayout extends ConstraintLayoutBase {

    @Override
    public void onMeasure(int verticalSpec, int verticalSize, int horizontalSpec, int horizontalSize) {
        int verticalPadding = getPaddingTop() + getPaddingBottom() + 0;
        int verticalMin = verticalPadding;
        int horizontalPadding = getPaddingLeft() + getPaddingRight() + 0;
        int horizontalMin = horizontalPadding;
        if (widgetsCount > 0) {
            // Example: padding 8+8 with a child 40 high gives 56, raised to getMinHeight if that
            // is larger.
            verticalMin += widgets[0].getHeight();
            horizontalMin += widgets[0].getWidth();
        }

        verticalMin = Math.max(getMinHeight(), verticalMin);
        horizontalMin = Math.max(getMinWidth(), horizontalMin);

        if (verticalSpec != MeasureSpec.EXACTLY) {
            if (verticalSpec == MeasureSpec.AT_MOST) {
                // AT_MOST takes the smaller of need and limit, so need 56 with limit 50 gives 50.
                // EXACTLY keeps the given size, and any other mode yields 0.
                verticalSize = Math.min(verticalMin, verticalSize);
            } else if (verticalSpec == MeasureSpec.UNSPECIFIED) {
                verticalSize = verticalMin;
            } else {
                verticalSize = 0;
            }
        }

        if (horizontalSpec != MeasureSpec.EXACTLY) {
            if (horizontalSpec == MeasureSpec.AT_MOST) {
                horizontalSize = Math.min(horizontalMin, horizontalSize);
            } else if (horizontalSpec == MeasureSpec.UNSPECIFIED) {
                horizontalSize = horizontalMin;
            } else {
                horizontalSize = 0;
            }
        }

        setMeasuredSize(verticalSize, horizontalSize);
        setHeight(verticalSize);
        setWidth(horizontalSize);
        // Only a layout that has a child asks for the solver callback.
        setNeedsSolverCallback(widgetsCount > 0);

    }

    @Override
    public void addToSolver(SolverSystem system, boolean addBarriers) {
        super.addToSolver(system, addBarriers);

        if (widgetsCount > 0) {
            LayoutWidget container = widgets[0];
            // Anchors are reset before the four edge connections are made on each pass.
            container.resetAnchors();

                container.connect(LEFT, this, LEFT);
                container.connect(RIGHT, this, RIGHT);
                container.connect(TOP, this, TOP);
                container.connect(BOTTOM, this, BOTTOM);
        }
    }
}
