package app.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Opens a screen when the view it listens to is long-pressed; other touches go on to the view.
 */
public class LongPressListener implements View.OnTouchListener {
    private final GestureDetector detector;

    /** options: the start options of the screen (may be null). */
    public LongPressListener(Context context, Bundle options, Intent intent) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                context.startActivity(intent, options);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
