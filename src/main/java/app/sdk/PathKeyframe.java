/*
 * Point keyframe that copies another keyframe's values and timing, then precomputes a Path from
 * start to end through that keyframe's control points. The path stays null when either end is
 * missing or both ends are equal.
 */
package app.sdk;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframe extends Keyframe<PointF> {
    private Path path;
    private final Keyframe<PointF> keyframe;
    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition,
                keyframe.startValue, keyframe.endValue,
                keyframe.interpolator, keyframe.xInterpolator,
                keyframe.yInterpolator, keyframe.startFrame,
                keyframe.endFrame);
        this.keyframe = keyframe;
        initPath();
    }

    /**
     * Public, so a later call recomputes the path from the current start and end values.
     */
    public void initPath() {
        final PointF start = this.startValue;
        final PointF end = this.endValue;
        // Equality is checked by coordinates, so coinciding endpoints produce no path.
        final boolean equals = end != null && start != null && start.equals(end.x, end.y);

        if (start == null || end == null || equals) {
            return;
        }

        path = Utils.createPath(start, end, keyframe.pathCp1, keyframe.pathCp2);
    }
    /**
     * May return null, per the cases skipped in initPath.
     */
    Path getPath() {
        return path;
    }
}
