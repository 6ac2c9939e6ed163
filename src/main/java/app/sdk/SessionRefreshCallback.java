/*
 * Handles scheduled session-refresh messages by refreshing the session and rescheduling until the
 * session reports it is complete.
 */
package app.sdk;

import android.os.Handler;
import android.os.Message;

final class SessionRefreshCallback implements Handler.Callback {
    final RefreshScheduler scheduler;

    SessionRefreshCallback(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if(message.what == 1) {
            // A message carrying any token other than the current one is stale and ignored.
            if(RefreshSession.currentToken().equals(message.obj)) {
                this.scheduler.session.refresh();
                if(!RefreshSession.isComplete(this.scheduler.session)) {
                    // Check again in 30 minutes.
                    this.scheduler.scheduleRefresh(1800000L);
                }
            }
        }
        // Returning true for every message means the Handler's own handleMessage is never called.
        return true;
    }
}
