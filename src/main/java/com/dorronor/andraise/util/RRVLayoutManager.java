/*
 * A LinearLayoutManager that asks RecyclerView to lay out extra items beyond the visible area, so
 * scrolling finds more views already built. The amount is one screen length along the scroll axis
 * on low-memory devices and two otherwise, computed once in each constructor after the superclass
 * has set the orientation.
 */
package com.dorronor.andraise.util;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.DeviceUtils;

public class RRVLayoutManager extends LinearLayoutManager {


    int screenExtent;

    public RRVLayoutManager(Context context) {
        super(context);
        computeExtent(context);
    }

    private void computeExtent(Context context) {
        Point size = DeviceUtils.getDeviceSize(context);
        // Orientation 0 is horizontal, so width is used, otherwise height; for a vertical list
        // with a device size of 1080 by 1920 that is not low on memory this gives 1920 * 2 = 3840.
        // Later orientation changes do not recompute it.
        screenExtent = (getOrientation() == 0 ? size.x
                : size.y) * (DeviceUtils.isLowMemoryDevice(context) ? 1 : 2);
    }

    public RRVLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        computeExtent(context);
    }

    public RRVLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        computeExtent(context);
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return screenExtent;
    }


}
