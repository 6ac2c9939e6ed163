package app.sdk;

import android.os.Handler;
import android.os.Looper;

/** Posts the refresh message that SessionRefreshCallback handles, tagged with the current token. */
final class RefreshScheduler {
    final RefreshSession session;
    private final Handler handler;

    RefreshScheduler(RefreshSession session) {
        this.session = session;
        this.handler = new Handler(Looper.getMainLooper(), new SessionRefreshCallback(this));
    }

    void scheduleRefresh(long delayMillis) {
        handler.sendMessageDelayed(handler.obtainMessage(1, RefreshSession.currentToken()), delayMillis);
    }
}
