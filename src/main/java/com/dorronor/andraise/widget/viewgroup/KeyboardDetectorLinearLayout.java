/*
 * Infers keyboard show and hide from height changes between measures. When the newly offered
 * height is smaller than the height from the last layout, it passes true to dispatchKeyboardState;
 * when larger, it passes false; equal heights pass nothing.
 */
package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class KeyboardDetectorLinearLayout extends LinearLayout {

    /**
     * Notify keyboard open & close
     */
    public interface OnKeyboardStateChangedListener {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int currentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Before the first layout getHeight() is 0, so any positive offered height takes the false
        // branch.
        int height = getHeight();
        if (height > currentHeight) {
            dispatchKeyboardState(true);
        } else if (height < currentHeight) {
            dispatchKeyboardState(false);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void dispatchKeyboardState(boolean isShow) {

    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {

    }

    public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
