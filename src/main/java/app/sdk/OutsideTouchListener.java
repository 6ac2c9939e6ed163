/*
 * Routes touches that fall outside a dialog's inset content to the dialog. The content bounds are
 * recomputed on every touch from the stored inset and the content view's position. Touches inside
 * pass through untouched. Other touches are copied, adjusted by API level and handed to
 * Dialog.onTouchEvent.
 */
package app.sdk;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int top;
    private final int left;
    private final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect inset) {
        this.dialog = dialog;
        left = inset.left;
        top = inset.top;
        // The scaled window touch slop is read once from the dialog's context.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        int realLeft = left + content.getLeft();
        int realRight = realLeft + content.getWidth();
        int realTop = top + content.getTop();
        int realBottom = realTop + content.getHeight();
        // An inset of 16,24 with content at 0,0 sized 300x400 gives bounds from 16,24 to 316,424.
        RectF realBounds = new RectF(realLeft, realTop, realRight, realBottom);
        if (realBounds.contains(event.getX(), event.getY())) {
            // inside the dialog content, let it handle the touch
            return false;
        }
        // The copy is the one altered, so the caller's event stays as it was.
        MotionEvent copiedEvent = MotionEvent.obtain(event);
        // From API 28 on, only an up event becomes an outside event, and other actions keep
        // theirs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copiedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // before API 28, report a down event placed outside the window bounds
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            copiedEvent.setAction(MotionEvent.ACTION_DOWN);
            // The point lies one pixel past the slop, so a slop of 16 gives -17,-17.
            copiedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // performClick runs on every outside touch, before the dialog receives the copy.
        v.performClick();
        return dialog.onTouchEvent(copiedEvent);
    }
}
