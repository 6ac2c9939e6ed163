/*
 * Animates a point whose x and y come from two separate float animations. setProgress drives both
 * to the same progress, stores their values in a shared point and notifies listeners. getValue
 * then fills a reused result point, taking each axis from its value callback when one is set and
 * has a current keyframe, and otherwise from the stored point. The base class gets no keyframes,
 * and the keyframe argument is not read.
 */
package app.sdk;

import android.graphics.PointF;

import java.util.Collections;

import com.airbnb.lottie.value.Keyframe;

public class SplitPointAnimation extends FrameAnimation<PointF, PointF> {
    protected AnimationValueCallback<Float> xValueCallback;
    protected AnimationValueCallback<Float> yValueCallback;
    /**
     * Last x and y values from the child animations, refreshed by each setProgress.
     */
    private final PointF point = new PointF();
    /**
     * Returned by every getValue call and overwritten by the next, so a caller must copy it to
     * keep a value.
     */
    private final PointF resultPoint = new PointF();
    private final FrameAnimation<Float, Float> xAnimation;
    private final FrameAnimation<Float, Float> yAnimation;

    public SplitPointAnimation(FrameAnimation<Float, Float> xAnimation, FrameAnimation<Float, Float> yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Syncs the children and the stored point with the progress the base class starts at.
        setProgress(getProgress());
    }

    @Override
    public void setProgress(float progress) {
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        this.point.set(this.xAnimation.getValue().floatValue(), this.yAnimation.getValue().floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    PointF getValue(Keyframe<PointF> keyframe, float progress) {
        Float xValue;
        Float yValue = null;
        Keyframe<Float> xKeyframe;
        // With no x callback or no current keyframe, xValue stays null and x comes from the stored
        // point.
        if (this.xValueCallback != null && (xKeyframe = this.xAnimation.getCurrentKeyframe()) != null) {
            float xProgress = this.xAnimation.getInterpolatedKeyframeProgress();
            Float xEndFrame = xKeyframe.endFrame;
            AnimationValueCallback<Float> xCallback = this.xValueCallback;
            float xStartFrame = xKeyframe.startFrame;
            // A keyframe without an end frame is treated as ending at its start frame: start 10
            // with a null end passes 10 and 10.
            xValue = xCallback.getValueInternal(xStartFrame, xEndFrame == null ? xStartFrame : xEndFrame.floatValue(), xKeyframe.startValue, xKeyframe.endValue, progress, progress, xProgress);
        } else {
            xValue = null;
        }
        if (this.yValueCallback != null) {
            Keyframe<Float> yKeyframe = this.yAnimation.getCurrentKeyframe();
            if (yKeyframe != null) {
                float yProgress = this.yAnimation.getInterpolatedKeyframeProgress();
                Float yEndFrame = yKeyframe.endFrame;
                AnimationValueCallback<Float> yCallback = this.yValueCallback;
                float yStartFrame = yKeyframe.startFrame;
                yValue = yCallback.getValueInternal(yStartFrame, yEndFrame == null ? yStartFrame : yEndFrame.floatValue(), yKeyframe.startValue, yKeyframe.endValue, progress, progress, yProgress);
            }
        }
        // Without a callback value, each axis falls back to the animated point.
        if (xValue == null) {
            // The y of 0 is only a placeholder; the next block always overwrites it.
            this.resultPoint.set(this.point.x, 0.0f);
        } else {
            this.resultPoint.set(xValue.floatValue(), 0.0f);
        }
        if (yValue == null) {
            PointF pointF = this.resultPoint;
            pointF.set(pointF.x, this.point.y);
        } else {
            PointF pointF2 = this.resultPoint;
            pointF2.set(pointF2.x, yValue.floatValue());
        }
        return this.resultPoint;
    }

    public void setXValueCallback(AnimationValueCallback<Float> callback) {
        // The replaced callback is detached before the new one is attached, so it no longer refers
        // to this animation.
        AnimationValueCallback<Float> previous = this.xValueCallback;
        if (previous != null) {
            previous.setAnimation(null);
        }
        this.xValueCallback = callback;
        if (callback != null) {
            callback.setAnimation(this);
        }
    }

    public void setYValueCallback(AnimationValueCallback<Float> callback) {
        AnimationValueCallback<Float> previous = this.yValueCallback;
        if (previous != null) {
            previous.setAnimation(null);
        }
        this.yValueCallback = callback;
        if (callback != null) {
            callback.setAnimation(this);
        }
    }

    @Override
    public PointF getValue() {
        // The callbacks receive 0 as progress here, while each axis's interpolated keyframe
        // progress is still read from its child animation.
        return getValue((Keyframe<PointF>) null, 0.0f);
    }
}
