package app.sdk;

import android.os.Handler;
import android.os.Looper;

/** The handler on the main looper that DelayedTask posts to. */
final class MainLooperHandler extends Handler {
    MainLooperHandler(Looper looper) {
        super(looper);
    }
}
