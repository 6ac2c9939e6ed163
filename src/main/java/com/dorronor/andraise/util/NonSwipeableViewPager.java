/*
 * A ViewPager whose swiping can be switched off with setEnabledSwipe; while it is off, both touch
 * handlers return false, so the pager neither intercepts touches meant for its pages nor consumes
 * its own, and page changes made in code still work.
 */
package com.dorronor.andraise.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes like a plain ViewPager until told otherwise.
     */
    private boolean swipeEnabled = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setEnabledSwipe(boolean enabledSwipe) {
        this.swipeEnabled = enabledSwipe;
    }

}
