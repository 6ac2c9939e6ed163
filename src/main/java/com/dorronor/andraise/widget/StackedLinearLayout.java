/*
 * A vertical LinearLayout whose height, while useRatio is true, is forced to 0.618 of the width it
 * is offered. The ratio is applied only at measure time.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StackedLinearLayout extends LinearLayout {

    private boolean useRatio = true;

    public StackedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = heightMeasureSpec;

        if(useRatio) {
            // Example: a width spec of 1000 px gives an EXACTLY spec of 618 px. Any height spec
            // from the parent is ignored.
            int size = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.618f);
            height = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, height);
    }

    public StackedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Does not request a layout; the change applies on the next measure pass.
     */
    public void setUseRatio(boolean useRatio) {
        this.useRatio = useRatio;
    }
}
