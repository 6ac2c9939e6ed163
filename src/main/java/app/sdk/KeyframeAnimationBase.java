package app.sdk;

import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Animates a value over keyframes: the keyframe that holds the progress, and the progress within
 * it, give the value, which a value callback may replace.
 */
abstract class KeyframeAnimationBase<T> {
    final List<Keyframe<T>> keyframes;
    LottieValueCallback<T> valueCallback;
    private float progress;

    KeyframeAnimationBase(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);

    public void setValueCallback(LottieValueCallback<T> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    /** The keyframe that holds the progress; past the ends, the first or last one. */
    Keyframe<T> getCurrentKeyframe() {
        for (Keyframe<T> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        return progress < keyframes.get(0).getStartProgress() ? keyframes.get(0) : keyframes.get(keyframes.size() - 1);
    }

    /** The progress within the current keyframe, before its interpolator eases it. */
    float getLinearProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public T getValue() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        float linear = getLinearProgress();
        return getValue(keyframe, keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear));
    }
}
