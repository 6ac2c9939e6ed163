package app.sdk;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Gives an animation's value in place of its keyframes' (by default the value it was made with);
 * the frame info tells where the animation is.
 */
public class AnimationValueCallback<T> {

    private final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();
    protected T value;
    FrameAnimation<?, ?> animation;

    public AnimationValueCallback(T value) {
        this.value = value;
    }

    public T getValue(LottieFrameInfo<T> frameInfo) {
        return value;
    }

    public final void setAnimation(FrameAnimation<?, ?> animation) {
        this.animation = animation;
    }

    public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }
}
