package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Class that listens to the expandable list view scrolls
 */
public class BottomSheetExpandableListView extends ExpandableListView {

    /**
     * Gets can scroll event
     * @return true if the list can scroll
     */
    public boolean canScroll(AbsListView listView) {
        // A null or empty list reports false.
        boolean canScroll = false;
        if (listView != null && listView.getChildCount() > 0) {
            // False only when the first item sits flush at the top, that is, when the list is at
            // its start.
            boolean hasMoreContent = (listView.getFirstVisiblePosition() == 0
                    && listView.getChildAt(0).getTop() == 0) ? false : true;
            boolean hasLessContent = (listView.getFirstVisiblePosition() == 0
                    && listView.getLastVisiblePosition() == getAdapter().getCount() - 1) ? true : false;
            if (hasMoreContent || hasLessContent) {
                canScroll = true;
            } else {
                canScroll = false;
            }
        }
        return canScroll;
    }

    /**
     * Overridden to always intercept touch events
     * @param ev the event
     * @return true if intercept touch event
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event sends the whole gesture to this list's onTouchEvent instead of
        // to its children.
        return true;
    }

    /**
     * Overridden to tell the parent not to intercept your touch event
     * @param ev the event
     * @return true if touched
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the list can scroll, the enclosing parent is asked not to take over the gesture.
        if (canScroll(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    public BottomSheetExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
