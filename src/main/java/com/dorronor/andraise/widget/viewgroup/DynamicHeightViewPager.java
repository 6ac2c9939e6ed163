/*
 * Sizes a ViewPager from two optional style fractions. The constructor turns them once into pixel
 * counts of the device screen, and onMeasure forces those counts as exact measure specs. A value
 * of -1 in either field means that fraction was not given, so that dimension keeps the spec the
 * parent passed in.
 */
package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.sdk.DeviceUtils;
import app.sdk.StyleableAttrs;

/**
 * Class that displays dynamic height view pager
 */
public class DynamicHeightViewPager extends ViewPager {
    /**
     * Holds the raw fraction first, then the rounded pixel size it yields; -1 means unset.
     */
    private float heightFraction;
    private float widthFraction;

    /**
     * Default constructor
     * @param context the context
     * @param attrs the attributes set
     */
    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                StyleableAttrs.DynamicHeightViewPager,
                0, 0);

        try {
            // Index 0 is read as height and index 1 as width. Both use base and parent base 1, and
            // -1 is the default when the attribute is absent.
            heightFraction = typedArray.getFraction(0, 1, 1, -1);
            widthFraction = typedArray.getFraction(1, 1, 1, -1);
            Point deviceSize = DeviceUtils.getDeviceSize(context);

            if (heightFraction != -1) {
                // For example, a fraction of 0.5 on a 1920-pixel-tall screen becomes 960.
                heightFraction = Math.round(deviceSize.y * heightFraction);
            }

            if (widthFraction != -1) {
                widthFraction = Math.round(deviceSize.x * widthFraction);
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Applies the fixed width and height, if set
     * @param widthMeasureSpec the width
     * @param heightMeasureSpec the height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int newHeightMeasureSpec = heightMeasureSpec;
        int newWidthMeasureSpec = widthMeasureSpec;

        if (heightFraction != -1) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(heightFraction), MeasureSpec.EXACTLY);
        }

        if (widthFraction != -1) {
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(widthFraction), MeasureSpec.EXACTLY);
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}
