/*
 * Static wrappers over MotionEvent's pointer queries; the private constructor keeps the class from
 * being instantiated, and each method returns just what the event's own method returns.
 */
package app.sdk;

import android.view.MotionEvent;

/**
 * Pointer queries on a touch event.
 */
public final class MotionEventHelper {
    private MotionEventHelper() {
    }

    public static int getActionIndex(MotionEvent event) {
        return event.getActionIndex();
    }

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    /** -1 when no pointer has that id. */
    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }

    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }
}
