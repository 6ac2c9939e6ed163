package com.dorronor.andraise.widget.viewgroup.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sdk.MotionEventHelper;

/**
 * A version of SwipeRefreshLayout that checks the active pointer before intercepting.
 */
public class FixedSwipeRefreshLayout extends SwipeRefreshLayout {

    public FixedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tracked pointer id; stays 0 until an intercepted down event sets it.
     */
    private int activePointerId;
    private void handlePointerUp(MotionEvent ev) {
        int pointerIndex = MotionEventHelper.getActionIndex(ev);
        int pointerId = MotionEventHelper.getPointerId(ev, pointerIndex);
        // Only the tracked pointer's release moves tracking, to the other of indexes 0 and 1 (1
        // lifted -> 0, 0 -> 1).
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
            // I assumed there would be two points cause you need at least 2 for multi touch
            // obviously this would need to be changed maybe loop through until you find an pointer that isn't going up
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventHelper.getPointerId(ev, newPointerIndex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            activePointerId = MotionEventHelper.getPointerId(ev, MotionEventHelper.getActionIndex(ev));
            int pointerIndex = MotionEventHelper.findPointerIndex(ev, activePointerId);
            // Defensive check to see if the last event is actually valid
            int count = MotionEventHelper.getPointerCount(ev);
            // The index must lie in 0..count-1 before super sees the cancel; otherwise true is
            // returned and super is skipped.
            if (pointerIndex > -1 && pointerIndex < count) {
                super.onInterceptTouchEvent(ev);
                return super.onInterceptTouchEvent(ev);
            }
            return true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && super.onInterceptTouchEvent(ev)) {
            // Pointer down - set active pointer to the finger that is using (changed)
            activePointerId = MotionEventHelper.getPointerId(ev, MotionEventHelper.getActionIndex(ev));
            // Reached only when super chose to intercept, yet the event is still not claimed.
            return false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && super.onInterceptTouchEvent(ev)) {
            // Pointer unset, adjust active pointer accordingly
            handlePointerUp(ev);
            return false;
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Set active pointer to the first pointer
            if (super.onInterceptTouchEvent(ev)) {
                activePointerId = MotionEventHelper.getPointerId(ev, 0);
                return false;
            }
        }

        // Also reached when super declined a pointer down or up, so super sees that event a second
        // time.
        return super.onInterceptTouchEvent(ev);
    }
}
