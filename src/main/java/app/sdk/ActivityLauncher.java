package app.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Starts an activity growing out of the tapped view, and finishes the calling activity when asked.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launch(View source, Activity activity, boolean finishCaller, Intent intent) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                source, 0, 0, source.getWidth(), source.getHeight());
        activity.startActivity(intent, options.toBundle());
        if (finishCaller) {
            activity.finish();
        }
    }
}
