/*
 * A button that registers itself as its own touch listener. onTouch returns false for every event,
 * so the standard press, focus and click handling of the button still runs.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class RAButton extends AppCompatButton implements View.OnTouchListener {
    public RAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors register the listener, so the button gets it whether or not it is
        // inflated with a default style attribute.
        setOnTouchListener(this);
    }

    public RAButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
        }
        return false;
    }
}
