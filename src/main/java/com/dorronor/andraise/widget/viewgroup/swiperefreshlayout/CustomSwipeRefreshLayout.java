package com.dorronor.andraise.widget.viewgroup.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

public class CustomSwipeRefreshLayout extends FixedSwipeRefreshLayout {

    /**
     * Classes that wish to replace the layout's child scroll check
     * should implement this interface.
     */
    public interface ChildScrollController {
        /**
         * Called instead of the layout's own child scroll check.
         *
         * @return Whether the child view of this layout can scroll.
         */
        boolean canChildScroll();
    }

    private ChildScrollController childScrollController;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null brings back the layout's own check.
     */
    public void setChildScrollController(ChildScrollController childScrollController) {
        this.childScrollController = childScrollController;
    }

    /**
     * With a controller set, its answer replaces super.c() entirely.
     */
    @Override
    public boolean canChildScrollUp() {
        return childScrollController != null ? childScrollController.canChildScroll() : super.canChildScrollUp();
    }

}
