/*
 * Runs on the owner's executor and logs under the tag "TagManager" whether the container load
 * failed or finished, followed by the message.
 */
package app.sdk;

import android.util.Log;

/** Delivers one result that a RemoteCallbackStub received, on its owner's executor. */
final class CallbackTask implements Runnable {
    private final RemoteCallbackStub callback;
    private final boolean error;
    private final String message;

    CallbackTask(RemoteCallbackStub callback, boolean error, String message) {
        this.callback = callback;
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        Log.d("TagManager", "Container load " + (error ? "failed: " : "done: ") + message);
    }
}
