package app.sdk;

import android.content.Context;

/** A request that DelayedTaskScheduler runs. */
public interface ScheduledRequest {
    Object execute(Context context);
}
