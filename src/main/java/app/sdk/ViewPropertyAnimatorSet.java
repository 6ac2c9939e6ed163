/*
 * Groups view property animators and, on start, applies a shared start delay, interpolator and
 * listener to each one, so the group reports a single start and a single end. The started flag
 * gates every configuration call. An inner adapter counts the animators' ends and, once all have
 * ended, calls the listener and clears the flag through markStopped. cancel also clears the flag.
 */
package app.sdk;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Runs a group of view property animations together with shared settings.
 * <p>
 * Configuration calls made after {@link #start()} have no effect until the
 * animations have ended or been cancelled.
 */
public class ViewPropertyAnimatorSet {

    /**
     * Package-visible so the inner adapter can read it when forwarding events.
     */
    ViewPropertyAnimatorListener listener;
    final ArrayList<ViewPropertyAnimatorCompat> animators = new ArrayList<>();

    private Interpolator interpolator;
    /**
     * -1 means unset, and start applies the delay only when it is 0 or more.
     */
    private long startDelay = -1L;
    private boolean started;

    public void cancel() {
        if (!started) {
            // no need to cancel if animation is already finished.
            return;
        }

        for (ViewPropertyAnimatorCompat animator : animators) {
            animator.cancel();
        }

        // Clearing the flag lets the set be configured and started again.
        started = false;
    }

    /**
     * Adds a view property animation.
     */
    public ViewPropertyAnimatorSet add(ViewPropertyAnimatorCompat animator) {
        if (!started) {
            animators.add(animator);
        }
        return this;
    }

    /**
     * Adds two view property animations, the second taking a timing value from the first.
     */
    public ViewPropertyAnimatorSet addSequence(ViewPropertyAnimatorCompat first, ViewPropertyAnimatorCompat second) {
        if (!started) {
            animators.add(first);
            // The second animator waits the first's duration, so a 300 ms first gives a 300 ms
            // delay. A set-wide delay from setStartDelay replaces this delay in start.
            second.setStartDelay(first.getDuration());
            animators.add(second);
        }
        return this;
    }

    public ViewPropertyAnimatorSet setStartDelay(long startDelay) {
        if (!started) {
            this.startDelay = startDelay;
        }
        return this;
    }

    public ViewPropertyAnimatorSet setInterpolator(Interpolator interpolator) {
        if (!started) {
            this.interpolator = interpolator;
        }
        return this;
    }

    public ViewPropertyAnimatorSet setListener(ViewPropertyAnimatorListener listener) {
        if (!started) {
            this.listener = listener;
        }
        return this;
    }

    public void start() {
        if (started) {
            return;
        }
        for (ViewPropertyAnimatorCompat animator : animators) {
            if (startDelay >= 0L) {
                animator.setStartDelay(startDelay);
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }

            // The inner adapter is installed, not the listener itself. Without a listener no
            // adapter is attached, so started stays true until cancel.
            if (listener != null) {
                animator.setListener(animatorListener);
            }
            animator.start();
        }
        started = true;
    }

    void markStopped() {
        started = false;
    }

    /**
     * One adapter is shared by all animators, so its counters span the whole group.
     */
    private final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {

        private boolean startedOnce = false;
        private int endedCount = 0;

        @Override
        public void onAnimationEnd(View view) {
            endedCount++;
            // The group ends on the last end: with three animators, the third end calls the
            // listener and resets.
            if (endedCount == animators.size()) {
                if (listener != null) {
                    // null is passed because no single view stands for the group.
                    listener.onAnimationEnd(null);
                }
                reset();
            }
        }

        @Override
        public void onAnimationStart(View view) {
            // Only the first start among the animators reaches the listener.
            if (startedOnce) {
                return;
            }
            startedOnce = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }

        void reset() {
            endedCount = 0;
            startedOnce = false;
            markStopped();
        }
    };
}
