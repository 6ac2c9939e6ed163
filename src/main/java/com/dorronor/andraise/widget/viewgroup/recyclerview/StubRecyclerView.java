/*
 * Lets a RecyclerView switch to a second adapter and back without losing the adapter the caller
 * set. While stubbed, setAdapter only records the caller's adapter, and restoreAdapter reinstalls
 * it. A touch listener installed at construction swallows all touches while stubbed and otherwise
 * forwards them to the listener given to setOnTouchListener.
 */
package com.dorronor.andraise.widget.viewgroup.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StubRecyclerView extends RecyclerView {

    private RecyclerView.Adapter originalAdapter;
    private RecyclerView.Adapter stubAdapter;

    private boolean stubbed;

    private View.OnTouchListener touchListener;

    public StubRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.originalAdapter = null;
        this.stubAdapter = null;
        this.touchListener = null;
        this.stubbed = false;
        installTouchInterceptor();
    }

    public void restoreAdapter() {
        if (stubbed) {
            stubbed = false;
            super.setAdapter(originalAdapter);
        }
    }

    public void useStubAdapter() {
        if (!stubbed) {
            stubbed = true;
            super.setAdapter(stubAdapter);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Always recorded so restoreAdapter can bring it back; it is shown now only when not
        // stubbed.
        originalAdapter = adapter;
        if (!stubbed) {
            super.setAdapter(originalAdapter);
        }
    }

    public StubRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installTouchInterceptor();
    }

    private void installTouchInterceptor() {
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so while stubbed no touch reaches the list's
                // own handling.
                return stubbed || (touchListener != null && touchListener.onTouch(v, event));
            }
        });
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Stored rather than passed to super, which keeps the interceptor in place.
        touchListener = listener;
    }

}
