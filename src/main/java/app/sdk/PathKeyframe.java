package app.sdk;

import android.graphics.Path;
import android.graphics.PointF;

public class PathKeyframe extends AnimationKeyframe<PointF> {
    private Path path;
    private final AnimationKeyframe<PointF> keyframe;
    public PathKeyframe(AnimationComposition composition, AnimationKeyframe<PointF> keyframe) {
        super(composition,
                keyframe.startValue, keyframe.endValue,
                keyframe.interpolator, keyframe.xInterpolator,
                keyframe.yInterpolator, keyframe.startFrame,
                keyframe.endFrame);
        // keyframe must be stored before initPath, which reads its control points.
        this.keyframe = keyframe;
        initPath();
    }

    public void initPath() {
        final PointF start = this.startValue;
        final PointF end = this.endValue;
        // Equal endpoints give no path, just like a null endpoint, and getPath then returns null.
        final boolean equals = end != null && start != null && start.equals(end.x, end.y);

        if (start == null || end == null || equals) {
            return;
        }

        path = PathUtils.createPath(start, end, keyframe.pathCp1, keyframe.pathCp2);
    }
    Path getPath() {
        return path;
    }
}
