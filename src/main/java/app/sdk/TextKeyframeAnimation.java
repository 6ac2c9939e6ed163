/*
 * Lottie text animation in which text never interpolates. getValue returns the keyframe's start
 * document until progress reaches 1, then the end document, unless a value callback is set.
 * setTextCallback adapts a String callback into a DocumentData callback that keeps the keyframe's
 * styling and swaps in the callback's text.
 */
package app.sdk;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeAnimationBase<DocumentData> {
    public TextKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    DocumentData getValue(Keyframe<DocumentData> keyframe, float keyframeProgress) {
        LottieValueCallback<DocumentData> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            // The callback always receives bounds: a missing endFrame becomes Float.MAX_VALUE, and
            // a missing endValue repeats startValue.
            return valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame.floatValue(), keyframe.startValue, keyframe.endValue == null ? keyframe.startValue : keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());
        } else if (keyframeProgress == 1.0f && keyframe.endValue != null) {
            return keyframe.endValue;
        } else {
            return keyframe.startValue;
        }
    }

    public void setTextCallback(final LottieValueCallback<String> textValueCallback) {
        // One frame info and one DocumentData are created per setTextCallback call and reused on
        // every frame. Each returned document is therefore overwritten by the next frame and
        // should not be kept.
        final LottieFrameInfo<String> frameInfo = new LottieFrameInfo<>();
        final DocumentData documentData = new DocumentData();
        super.setValueCallback(new LottieValueCallback<DocumentData>() {
            @Override
            public DocumentData getValue(LottieFrameInfo<DocumentData> info) {
                frameInfo.set(info.getStartFrame(), info.getEndFrame(), info.getStartValue().text, info.getEndValue().text, info.getLinearKeyframeProgress(), info.getInterpolatedKeyframeProgress(), info.getOverallProgress());
                String text = (String) textValueCallback.getValue(frameInfo);
                // Styling follows the same rule as the default path: the end document only at
                // interpolated progress 1.
                DocumentData data = info.getInterpolatedKeyframeProgress() == 1.0f ? info.getEndValue() : info.getStartValue();
                documentData.set(text, data.fontName, data.size, data.justification, data.tracking, data.lineHeight, data.baselineShift, data.color, data.strokeColor, data.strokeWidth, data.strokeOverFill);
                return documentData;
            }
        });
    }
}
