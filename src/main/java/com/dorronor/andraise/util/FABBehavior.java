/*
 * Positions a FloatingActionsMenu inside a CoordinatorLayout around snackbars and bottom sheets.
 * layoutDependsOn makes the parent treat every Snackbar layout and every view carrying a
 * BottomSheetBehavior as a dependency, and the parent then calls onDependentViewChanged whenever
 * one of them changes. That method moves the menu's bottom margin as the sheet's state changes,
 * and the shifted field remembers between calls whether the raise is in effect. Snackbars are
 * handled through dodgeInsetEdges, which onAttachedToLayoutParams defaults to the bottom edge.
 */
package com.dorronor.andraise.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.sdk.DeviceUtils;
import app.sdk.Logger3;
import app.sdk.Styleable;
import app.sdk.UiHelper;

public class FABBehavior extends CoordinatorLayout.Behavior<FloatingActionsMenu> {
    private int defaultMargin;
    /**
     * Set only by the XML constructor and used to convert the 72 dp shift to pixels.
     */
    private Context context;
    private boolean enabled = true;
    /**
     * True while the 72 dp raise is applied; it keeps repeated callbacks during one expanded spell
     * from stacking the raise.
     */
    private boolean shifted = false;


    /**
     * False when the view's params are not CoordinatorLayout.LayoutParams or carry no BottomSheetBehavior.
     */
    private static boolean isBottomSheet(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            return behavior instanceof BottomSheetBehavior;
        }
        return false;
    }

    /**
     * True only for STATE_EXPANDED; dragging, settling, hidden and other states give false, so
     * onDependentViewChanged leaves the margin alone in those states.
     */
    private static boolean isBottomSheetExpanded(View bottomSheet) {
        boolean expanded = false;
        ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                int state = bottomSheetBehavior.getState();
                if (state == BottomSheetBehavior.STATE_EXPANDED)
                    expanded = true;
            }
        }
        return expanded;
    }

    /**
     * Same checks as isBottomSheetExpanded but true only for STATE_COLLAPSED, and also false for
     * views without a BottomSheetBehavior such as snackbars.
     */
    private static boolean isBottomSheetCollapsed(View bottomSheet) {
        boolean expanded = false;
        ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                int state = bottomSheetBehavior.getState();
                if (state == BottomSheetBehavior.STATE_COLLAPSED)
                    expanded = true;

            }
        }
        return expanded;
    }

    private void keepMenuOnScreen(CoordinatorLayout parent, FloatingActionsMenu HideFLMenu) {
        Rect rc = new Rect();
        if (rc.centerX() > 0 && rc.centerY() > 0) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) HideFLMenu.getLayoutParams();

            int dx = 0, dy = 0;

            if (HideFLMenu.getRight() >= parent.getWidth() - lp.rightMargin) {
                dx = rc.right;
            } else if (HideFLMenu.getLeft() <= lp.leftMargin) {
                dx = -rc.left;
            }

            if (HideFLMenu.getBottom() >= parent.getHeight() - lp.bottomMargin) {
                dy = rc.bottom;
            } else if (HideFLMenu.getTop() <= lp.topMargin) {
                dy = -rc.top;
            }

            if (dy != 0) {
                ViewCompat.offsetTopAndBottom(HideFLMenu, dy);
            }

            if (dx != 0) {
                ViewCompat.offsetLeftAndRight(HideFLMenu, dx);
            }

        }
    }

    /**
     * Used when the behavior is created in code; context then stays null and enabled stays true.
     */
    public FABBehavior() {
    }

    /**
     * Default constructor for inflating {@link FABBehavior} from layout.
     *
     * @param context The application environment.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public FABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        defaultMargin = DeviceUtils.getActionBarHeight();
        // Read values from styleable
        TypedArray a =
                context.obtainStyledAttributes(attrs, Styleable.FloatingActionButton_Behavior_Layout);
        // Index 0 is the first attribute in the styleable array; if the tag does not set it, the
        // default true is kept.
        enabled = a.getBoolean(0, true);
        // The TypedArray must be recycled after reading so the framework can reuse it.
        a.recycle();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionsMenu child, View dependency) {
        //dependency is the reference object like BottomSheet, snackbar etc
        return (dependency instanceof Snackbar.SnackbarLayout)
                || isBottomSheet(dependency);
    }


    /**
     * The margin moves by 72 dp once. It is added when the sheet becomes expanded, and subtracted
     * when it is collapsed again and the margin is still positive.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionsMenu child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (isBottomSheetExpanded(dependency) && !shifted) {
            shifted = true;
            params.bottomMargin = params.bottomMargin + UiHelper.dpToPx(context, 72);
            Logger3.d("the current bottom margin" + params.bottomMargin, false);
        } else if (isBottomSheetCollapsed(dependency) && shifted && params.bottomMargin > 0) {
            shifted = false;
            params.bottomMargin = params.bottomMargin - UiHelper.dpToPx(context, 72);
            Logger3.d("the current bottom margin" + params.bottomMargin, false);
        }
        // Returning true reports to the parent that the child's position may have changed.
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final FloatingActionsMenu child, int layoutDireciton) {
        List<View> dependencies = parent.getDependencies(child);
        for (int i = 0, count = dependencies.size(); i < count; i++) {
            View dependency = dependencies.get(i);
            isBottomSheet(dependency);
        }
        // Lets the parent place the child by its normal rules (gravity, margins, inset dodging),
        // which is where the updated bottomMargin takes effect.
        parent.onLayoutChild(child, layoutDireciton);
        keepMenuOnScreen(parent, child);
        // True tells the parent this behavior laid out the child, so it does not lay it out a
        // second time.
        return true;
    }

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams lp) {
        // Only fills in a default, so a dodgeInsetEdges value set in the layout XML is kept; with
        // BOTTOM the menu moves up past siblings that declare a bottom inset edge, such as a
        // showing snackbar.
        if (lp.dodgeInsetEdges == Gravity.NO_GRAVITY) {
            lp.dodgeInsetEdges = Gravity.BOTTOM;
        }
    }
}
