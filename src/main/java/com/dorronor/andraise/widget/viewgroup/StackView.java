/*
 * Lays out adapter items as a vertical stack whose spacing shrinks below an anchor item. Children
 * are measured at full size, but each one advances the next top by its height times a scale, so
 * items below the anchor overlap at a quarter of their height. Drags and flings become scroll
 * deltas; applyScrollDelta stores the delta and requests layout. onLayout then recycles offscreen
 * children, fills gaps from the adapter and positions everything through layoutChildren.
 * scrollOffset, firstChildOffset and the visible positions are shared across these steps, and any
 * data change resets them all.
 */
package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.OverScroller;

import java.util.Deque;
import java.util.LinkedList;

public class StackView extends AdapterView<Adapter> {

    private OverScroller scroller = new OverScroller(getContext(), null);    // used for touch scroll
    // 高度，第一个子view的偏移量 = firstVisiblePosition的item顶部边界到ListView的顶部边界的
    private int firstChildOffset;
    /**
     * Adapter positions of child 0 and of the last child. resetState sets both to 0, and onLayout
     * sets lastVisiblePosition to -1 before the first fill.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private VelocityTracker velocityTracker;
    private int downX;
    private int downY;
    /**
     * Lowest allowed scrollOffset; Integer.MIN_VALUE means no lower bound until an item height is
     * known.
     */
    private int minOffset = Integer.MIN_VALUE;
    /**
     * Vertical scroll of the content, 0 at the top, kept within minOffset..0 by canScrollBy.
     */
    private int scrollOffset;
    private float lastScrollDelta;
    /**
     * Set by applyScrollDelta and cleared by layoutChildren, so each delta changes currentScale in
     * only one layout pass.
     */
    private boolean scrollDeltaPending;
    private float lastTouchY;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private Adapter adapter;
    private AdapterDataObserver adapterObserver;
    private View emptyView;
    private Rect hitRect;
    private int anchorPosition;
    private TouchState touchState = TouchState.STATE_RESTING;
    /**
     * Offscreen children wait here in first-in, first-out order until getCachedView hands them
     * back to the adapter.
     */
    private final Deque<View> recycleBin = new LinkedList<>();

    // Height for each item
    private int childHeight = -1;
    private float maxScale = 1f;
    private float minScale = .25f;
    /**
     * With the defaults the range is 0.75, the amount by which the anchor's spacing can grow from
     * minScale to maxScale.
     */
    private float scaleRange = maxScale - minScale;
    private float currentScale = minScale;

    public StackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initObserver();
    }

    private enum Placement {
        ABOVE, BELOW
    }

    private enum TouchState {
        STATE_RESTING, STATE_CLICK, STATE_SCROLL
    }

    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            resetState();
            updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            setAdapter(null);
            updateEmptyView();
        }
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(adapterObserver);
        }

        resetState();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not supported; does nothing.
     */
    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        this.emptyView = emptyView;
    }

    private void addChild(View child, Placement placement) {

        ViewGroup.LayoutParams params = child.getLayoutParams();

        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // Index 0 puts the view before all children; -1 appends it.
        int index = (placement == Placement.ABOVE) ? 0 : -1;
        addViewInLayout(child, index, params, true);
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        // Width is forced to this view's width while the height stays unconstrained, so the child
        // reports its natural height.
        int heightSpec = MeasureSpec.UNSPECIFIED;
        child.measure(widthSpec, heightSpec);
    }

    private void animateChild(View child, Placement placement) {
        // A zero delta, as after resetState, adds views without animation.
        if (lastScrollDelta == 0) {
            return;
        }

        if(placement == Placement.ABOVE)
        {
            child.setAlpha(0.0f);
            child.animate()
                    .alpha(1)
                    .setDuration(200);
        }
        else
        {
            child.setAlpha(0.0f);
            // Views added below fade in while sliding up from a third of the item height.
            child.setTranslationY(childHeight / 3);
            child.animate()
                    .alpha(1)
                    .translationY(0)
                    .setDuration(600);
        }
    }

    private void clampScale() {
        if (currentScale > maxScale) {
            currentScale = maxScale;
        } else if (currentScale < minScale) {
            currentScale = minScale;
        }

    }

    /**
     * Measure the child height once for estimating min/max scrolling extents
     */
    private void measureChildHeight() {

        if (childHeight != -1) {
            return;
        }

        if (getAdapter() != null && getAdapter().getCount() > 0) {
            // Item 0 stands in for all items. While the adapter is empty, childHeight stays -1 and
            // this is retried on the next layout.
            View child = getAdapter().getView(0, null, null);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            childHeight = child.getMeasuredHeight();
        }
    }

    /**
     * Estimates the min allowable scroll extent
     */
    private void updateMinOffset() {

        if (childHeight > 0) {
            // For example, 10 items of 200 px in an 800 px view give -(2000 - 800) = -1200. If the
            // items are shorter than the view, the result is positive and canScrollBy rejects
            // every delta.
            minOffset = -(childHeight * getAdapter().getCount() - getHeight());
        }
    }

    private void updateAnchor(int anchorChildIndex) {
        int anchorIndex = firstVisiblePosition + anchorChildIndex;
        // When the anchor moves forward, the new anchor starts compressed at minScale; when it
        // moves back, it starts at maxScale. Its spacing then grows or shrinks from there.
        if (anchorIndex != anchorPosition) {
            if (anchorIndex > anchorPosition) {
                currentScale = minScale;
            } else {
                currentScale = maxScale;
            }
            anchorPosition = anchorIndex;
        }
    }

    /**
     * Synchronously lays out all children, spacing them by their computed scale
     */
    private void layoutChildren() {
        boolean anchorDefined = false;
        int y = scrollOffset + firstChildOffset;
        int anchorChildIndex = 0;
        float scale = 1f;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int cx = (getWidth() - cw) / 2;
            int cy = y;
            child.layout(cx, cy, cx + cw, cy + ch);

            // The first child whose bottom reaches the top edge keeps full spacing, and the child
            // after it becomes the anchor.
            if (!anchorDefined && (cy + ch) >= 0) {
                anchorChildIndex = i + 1;
                updateAnchor(anchorChildIndex);
                anchorDefined = true;
            }

            if (!anchorDefined || i < anchorChildIndex) {
                scale = maxScale;
            } else {
                if (i == anchorChildIndex) {
                    // Interpolate between anchor and minScale
                    float dy = scrollDeltaPending ? lastScrollDelta / ch : 0;
                    currentScale -= (dy * scaleRange);
                    clampScale();
                    scale = currentScale;
                } else {
                    scale = minScale;
                }
            }
            // Only the spacing is scaled; the child itself was laid out at full size, so the next
            // child overlaps it.
            y += scale * ch;
        }
        scrollDeltaPending = false;
    }

    /**
     * Updates scroll offset given a scroll delta
     */
    private void applyScrollDelta(int delta) {
        lastScrollDelta = delta;
        scrollDeltaPending = true;
        scrollOffset += delta;
        requestLayout();
    }

    /**
     * Touch event handlers
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (getChildCount() == 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Returning true once the slop is exceeded takes the rest of the gesture away from
                // the children.
                return shouldStartScroll(event);
            case MotionEvent.ACTION_DOWN:
                // Down is recorded but not intercepted, so children still receive it.
                startTouch(event);
                break;
            default:
                endTouch();
                return false;
        }
        return false;
    }

    private boolean shouldStartScroll(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // The slop forms a square around the down point. With a slop of 16, a move from (100, 100)
        // to (100, 120) starts a scroll.
        if (x < downX - touchSlop || x > downX + touchSlop || y < downY - touchSlop || y > downY + touchSlop) {
            touchState = TouchState.STATE_SCROLL;
            return true;
        }
        return false;
    }

    /**
     * Tracks a touch event sequence
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TouchState.STATE_CLICK) {
                    shouldStartScroll(event);
                }

                if (touchState == TouchState.STATE_SCROLL) {
                    // While the content sits below its top position, moves are ignored.
                    if (scrollOffset > 0) {
                        break;
                    }

                    int deltaY = (int) (event.getY() - lastTouchY);
                    // lastTouchY advances even when the delta is rejected, so a blocked drag does
                    // not build up a jump.
                    lastTouchY = event.getY();

                    if (canScrollBy(deltaY)) {
                        velocityTracker.addMovement(event);
                        applyScrollDelta(deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int velocity = 0;

                if (touchState == TouchState.STATE_CLICK) {
                    // A click still ends in fling(0), which releases the velocity tracker and
                    // returns to the resting state.
                    performClickAt((int) event.getX(), (int) event.getY());
                } else if (touchState == TouchState.STATE_SCROLL) {
                    velocityTracker.addMovement(event);
                    // Velocity is in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = (int) velocityTracker.getYVelocity();
                }

                fling(velocity);
                break;
            default:
                endTouch();
                break;
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void startTouch(MotionEvent event) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        if (getChildCount() == 0) {
            return;
        }

        // scrollOffset is rebased on the first child's actual top, so later deltas start from what
        // is on screen.
        scrollOffset = getChildAt(0).getTop() - firstChildOffset;
        lastTouchY = event.getY();
        downX = (int) event.getX();
        downY = (int) event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
        touchState = TouchState.STATE_CLICK;
    }

    private void endTouch() {
        fling(0);
    }

    private void fling(int velocity) {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        // The fling range stops at 0 at the top but is open below; the lower bound is applied
        // frame by frame by canScrollBy in computeScroll.
        scroller.fling(0, scrollOffset, 0, velocity, 0, 0, Integer.MIN_VALUE, 0);
        touchState = TouchState.STATE_RESTING;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (scroller.computeScrollOffset()) {
            scrollOffset = getChildAt(0).getTop() - firstChildOffset;
            // The scroller's position is turned into a delta against the current offset, so layout
            // stays driven only by applyScrollDelta.
            int totalDelta = scroller.getCurrY() - scrollOffset;

            if (canScrollBy(totalDelta)) {
                applyScrollDelta(totalDelta);
            } else {
                // A step past either bound ends the fling.
                scroller.forceFinished(true);
            }
        }
    }

    private boolean canScrollBy(int delta) {
        return scrollOffset + delta <= 0 && scrollOffset + delta >= minOffset;
    }

    private View getCachedView() {

        // With more than one view type, a cached view could be of the wrong type. The bin is
        // emptied instead and the adapter creates a new view.
        if (adapter != null && adapter.getViewTypeCount() > 1) {
            recycleBin.clear();
            return null;
        }

        if (recycleBin.size() != 0) {
            return recycleBin.removeFirst();
        }
        return null;
    }

    private void performClickAt(int x, int y) {
        int clickedChildIndex = findChildAt(x, y);

        if (clickedChildIndex != -1) {
            View clickedChild = getChildAt(clickedChildIndex);
            int position = firstVisiblePosition + clickedChildIndex;

            // Skips a child index that maps past the adapter's count.
            if (position < adapter.getCount()) {
                performItemClick(clickedChild, position, adapter.getItemId(position));
            }
        }
    }

    private int findChildAt(int x, int y) {
        if (hitRect == null) {
            hitRect = new Rect();
        }

        // Searches from the last child because later children are drawn on top where items
        // overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(hitRect);

            if (hitRect.contains(x, y)) {
                return i;
            }
        }

        return -1;
    }

    private void updateEmptyView() {
        // Passing the stored view back through setEmptyView lets the base class show or hide it
        // again from the adapter's current emptiness.
        setEmptyView(emptyView);
    }

    private void resetState() {
        touchState = TouchState.STATE_RESTING;
        downX = 0;
        downY = 0;
        scroller.forceFinished(true);
        firstChildOffset = 0;
        firstVisiblePosition = 0;
        lastVisiblePosition = 0;
        scrollOffset = 0;
        lastTouchY = 0;
        lastScrollDelta = 0;
        anchorPosition = 0;
        minOffset = Integer.MIN_VALUE;
        // childHeight -1 forces measureChildHeight to measure again, and minOffset stays unbounded
        // until then.
        childHeight = -1;
        currentScale = minScale;

        removeAllViewsInLayout();
        recycleBin.clear();
        requestLayout();
    }

    /**
     * Updates children visibility, recycled existing views and composes new views from the
     * cache when necessary.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (this.adapter == null) {
            return;
        }

        measureChildHeight();
        updateMinOffset();

        if (getChildCount() == 0) {
            // With no children, -1 makes fillBelow start at position 0, placing the first item at
            // scrollOffset.
            lastVisiblePosition = -1;
            fillBelow(scrollOffset, 0);
        } else {
            // offset is how far the content has moved since the children were last placed: the
            // target top minus the actual top of child 0.
            int offset = scrollOffset + firstChildOffset - getChildAt(0).getTop();
            recycleOffscreen(offset);
            fillAround(offset);
        }

        layoutChildren();
        postInvalidate();
    }

    /**
     * Try to append and prepend views to the current layout
     */
    private void fillAround(int offset) {
        int bottomOffset = getChildAt(getChildCount() - 1).getBottom();
        fillBelow(bottomOffset, offset);

        int topOffset = getChildAt(0).getTop();
        fillAbove(topOffset, offset);
    }

    private void fillBelow(int bottomEdge, int downOffset) {
        // With a 200 px item and minScale 0.25, each added item advances the edge by 50 px.
        // Filling an 800 px view from 0 therefore adds 16 items if the adapter has them.
        while (bottomEdge + downOffset < getHeight() && (lastVisiblePosition < adapter.getCount() - 1)) {
            lastVisiblePosition++;
            View newChild = adapter.getView(lastVisiblePosition, getCachedView(), this);
            addChild(newChild, Placement.BELOW);
            animateChild(newChild, Placement.BELOW);

            // Only the anchor is scaled at (near) unity, so the remaining space
            // is filled at a (smaller) fixed height under the min scale.
            bottomEdge += (minScale * newChild.getMeasuredHeight());
        }
    }

    private void fillAbove(int topEdge, int upOffset) {

        // Items above are added at full height, matching the full spacing layoutChildren gives
        // children before the anchor. firstChildOffset moves up by the same amount so existing
        // children keep their place.
        while (topEdge + upOffset > 0 && firstVisiblePosition > 0) {
            firstVisiblePosition--;
            View newTopChild = adapter.getView(firstVisiblePosition, getCachedView(), this);
            addChild(newTopChild, Placement.ABOVE);
            animateChild(newTopChild, Placement.ABOVE);
            int childHeight = newTopChild.getMeasuredHeight();
            topEdge -= childHeight;
            firstChildOffset -= childHeight;
        }
    }

    private void recycleOffscreen(int offset) {
        int childCount = getChildCount();

        // Top children are recycled only while the last item is not yet shown, and at least one
        // child always remains.
        if (lastVisiblePosition != adapter.getCount() - 1 && (childCount > 1)) {
            View child = getChildAt(0);

            while (child != null && child.getBottom() + offset < 0) {
                removeViewInLayout(child);
                childCount--;
                recycleBin.addLast(child);
                firstVisiblePosition++;
                // Adding the removed height to firstChildOffset keeps the remaining children in
                // the same position.
                firstChildOffset += child.getMeasuredHeight();
                child = (childCount > 1) ? getChildAt(0) : null;
            }
        }

        // Bottom children are recycled only while the first adapter item is not shown; the ones
        // removed are those whose shifted top lies below the view.
        if (firstVisiblePosition != 0 && childCount > 1) {
            View child = getChildAt(childCount - 1);

            while (child != null && child.getTop() + offset > getHeight()) {
                removeViewInLayout(child);
                childCount--;
                recycleBin.addLast(child);
                lastVisiblePosition--;
                child = (childCount > 1) ? getChildAt(childCount - 1) : null;
            }
        }
    }

    private void initObserver() {
        adapterObserver = new AdapterDataObserver();
    }

    public StackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initObserver();
    }
}
