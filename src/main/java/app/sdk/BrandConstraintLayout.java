/*
 * Sizes itself to its first child plus padding, and makes that child fill it once constraints are
 * solved. measure computes the size from the padding, the child's current size, the minimum sizes
 * and the measure spec. addToSolver then ties the child's four edges to this layout's edges. Only
 * mWidgets[0] is used; further widgets are neither sized nor connected here.
 */
package app.sdk;

import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.BOTTOM;
import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.LEFT;
import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.RIGHT;
import static androidx.constraintlayout.core.widgets.ConstraintAnchor.Type.TOP;

import android.view.View.MeasureSpec;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.VirtualLayout;

public class BrandConstraintLayout extends VirtualLayout {

    /**
     * With no widgets the size is padding alone, still raised to getMinWidth and getMinHeight.
     */
    @Override
    public void measure(int widthSpec, int widthSize, int heightSpec, int heightSize) {
        int widthPadding = getPaddingLeft() + getPaddingRight() + 0;
        int widthMin = widthPadding;
        int heightPadding = getPaddingTop() + getPaddingBottom() + 0;
        int heightMin = heightPadding;
        if (mWidgetsCount > 0) {
            // Example: padding 8+8 with a child 40 wide gives 56, raised to getMinWidth if that
            // is larger.
            widthMin += mWidgets[0].getWidth();
            heightMin += mWidgets[0].getHeight();
        }

        widthMin = Math.max(getMinWidth(), widthMin);
        heightMin = Math.max(getMinHeight(), heightMin);

        // EXACTLY keeps the given size, AT_MOST caps the content minimum (minimum 56 with limit 40
        // gives 40), UNSPECIFIED takes the minimum, and any other mode gives 0.
        if (widthSpec != MeasureSpec.EXACTLY) {
            if (widthSpec == MeasureSpec.AT_MOST) {
                widthSize = Math.min(widthMin, widthSize);
            } else if (widthSpec == MeasureSpec.UNSPECIFIED) {
                widthSize = widthMin;
            } else {
                widthSize = 0;
            }
        }

        if (heightSpec != MeasureSpec.EXACTLY) {
            if (heightSpec == MeasureSpec.AT_MOST) {
                heightSize = Math.min(heightMin, heightSize);
            } else if (heightSpec == MeasureSpec.UNSPECIFIED) {
                heightSize = heightMin;
            } else {
                heightSize = 0;
            }
        }

        // The solver callback is requested only when there is a child to position.
        setMeasure(widthSize, heightSize);
        setHeight(heightSize);
        setWidth(widthSize);
        needsCallbackFromSolver(mWidgetsCount > 0);

    }

    @Override
    public void addToSolver(LinearSystem system, boolean addBarriers) {
        super.addToSolver(system, addBarriers);

        if (mWidgetsCount > 0) {
            ConstraintWidget container = mWidgets[0];
            // Clearing the child's anchors first drops earlier connections, so only the four edge
            // links below remain and the child fills this layout.
            container.resetAnchors();

                container.connect(LEFT, this, LEFT);
                container.connect(RIGHT, this, RIGHT);
                container.connect(TOP, this, TOP);
                container.connect(BOTTOM, this, BOTTOM);
        }
    }
}
