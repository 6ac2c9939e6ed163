package app.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

/**
 * Colour transitions.
 */
public final class ColorAnimationUtils {
    private ColorAnimationUtils() {
    }

    /** Starts animating from one ARGB colour to another; the listener gets each colour (Integer). */
    public static ValueAnimator animateColor(int fromColor, int toColor, long durationMs, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(durationMs);
        animator.addUpdateListener(listener);
        animator.start();
        return animator;
    }
}
