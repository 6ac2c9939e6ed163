/*
 * Stand-in for the Sardine device-intelligence SDK (not served by the registry; its service can't
 * be had). It collects nothing and sends nothing: submitData answers on the main thread, as the
 * SDK does, with success once init has been given a session key, and with an error before.
 */
package com.sardine.ai.mdisdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileIntelligence {
    private static Options options;

    private MobileIntelligence() {
    }

    public static void init(Context context, Options options) {
        MobileIntelligence.options = options;
    }

    public static void submitData(final Callback<SubmitResponse> callback) {
        final Options current = options;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == null || current.sessionKey == null) {
                callback.onError(new IllegalStateException("MobileIntelligence.init was not called with a session key"));
            } else {
                callback.onSuccess(new SubmitResponse(current.sessionKey, current.flow));
            }
        });
    }

    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception e);
    }

    public static class SubmitResponse {
        private final String sessionKey;
        private final String flow;

        SubmitResponse(String sessionKey, String flow) {
            this.sessionKey = sessionKey;
            this.flow = flow;
        }

        @Override
        public String toString() {
            return "SubmitResponse(sessionKey=" + sessionKey + ", flow=" + flow + ")";
        }
    }
}
