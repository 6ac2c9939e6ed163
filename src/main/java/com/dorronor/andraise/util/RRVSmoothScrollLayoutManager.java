/*
 * Gives a SmoothScrollLinearLayoutManager the same extra layout space as RRVLayoutManager: one
 * screen length along the scroll axis, doubled unless the device is low on memory, fixed at
 * construction from whatever orientation the superclass constructor set.
 */
package com.dorronor.andraise.util;

import android.content.Context;
import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import app.sdk.DeviceUtils;

public class RRVSmoothScrollLayoutManager extends SmoothScrollLinearLayoutManager {

    int screenExtent;

    public RRVSmoothScrollLayoutManager(Context context) {
        super(context);
        computeExtent(context);
    }

    private void computeExtent(Context context) {
        Point size = DeviceUtils.getDeviceSize(context);
        screenExtent = (getOrientation() == 0 ? size.x
                : size.y) * (DeviceUtils.isLowMemoryDevice(context) ? 1 : 2);
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return screenExtent;
    }
}
