package app.sdk;

import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.BOTTOM;
import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.LEFT;
import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.RIGHT;
import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.TOP;

import android.view.View.MeasureSpec;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.VirtualLayout;

/**
 * Sizes itself to its first widget plus padding and pins that widget to all four edges. Later
 * widgets are neither measured nor connected.
 */
public class BrandConstraintLayout extends VirtualLayout {

    @Override
    public void measure(int verticalSpec, int verticalSize, int horizontalSpec, int horizontalSize) {
        int verticalPadding = getPaddingLeft() + getPaddingRight() + 0;
        int verticalMin = verticalPadding;
        int horizontalPadding = getPaddingTop() + getPaddingBottom() + 0;
        int horizontalMin = horizontalPadding;
        if (mWidgetsCount > 0) {
            // Example: padding 8+8 with a child 40 wide gives 56, raised to getMinWidth if that
            // is larger.
            verticalMin += mWidgets[0].getWidth();
            horizontalMin += mWidgets[0].getHeight();
        }

        verticalMin = Math.max(getMinWidth(), verticalMin);
        horizontalMin = Math.max(getMinHeight(), horizontalMin);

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

        setMeasure(verticalSize, horizontalSize);
        setHeight(horizontalSize);
        setWidth(verticalSize);
        // Only a layout that has a child asks for the solver callback.
        needsCallbackFromSolver(mWidgetsCount > 0);

    }

    @Override
    public void addToSolver(LinearSystem system, boolean addBarriers) {
        super.addToSolver(system, addBarriers);

        if (mWidgetsCount > 0) {
            ConstraintWidget container = mWidgets[0];
            // Anchors are reset before the four edge connections are made on each pass.
            container.resetAnchors();

                container.connect(LEFT, this, LEFT);
                container.connect(RIGHT, this, RIGHT);
                container.connect(TOP, this, TOP);
                container.connect(BOTTOM, this, BOTTOM);
        }
    }
}
