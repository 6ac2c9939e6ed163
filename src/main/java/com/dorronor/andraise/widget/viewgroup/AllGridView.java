package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Class that displays grid view
 */
public class AllGridView extends GridView {

    /**
     * Default constructor
     * @param context the context
     * @param attrs the attr set
     */
    public AllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides measure
     * @param widthMeasureSpec the width
     * @param heightMeasureSpec the height
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A spec size must fit in the 30 bits left beside the mode bits, so MAX_VALUE >> 2 is the
        // largest usable bound; AT_MOST with it lets the grid report every row's full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public AllGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
