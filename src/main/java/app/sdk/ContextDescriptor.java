package app.sdk;

import android.content.Context;
import android.graphics.Point;

/** The "rws" (window size) part of the user agent. */
public final class ContextDescriptor {

    private ContextDescriptor() {
    }

    /** The device size in pixels as width x height, e.g. "1080x1920". */
    public static String describe(Context context) {
        Point size = DeviceUtils.getDeviceSize(context);
        return size.x + "x" + size.y;
    }
}
