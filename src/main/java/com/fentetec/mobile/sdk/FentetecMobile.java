// FentetecMobile, the entry point of the Carnival push/in-app messaging SDK (com.fentetec.mobile.sdk),
// which no registry serves: the members the app calls, over the SDK's core (app.sdk.SdkCore and its
// request runnables), which talks to the SDK's server (a replacement on this machine in tests).
package com.fentetec.mobile.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fentetec.mobile.sdk.model.Purchase;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.sdk.ErrorHandler;
import app.sdk.MessageCallback;
import app.sdk.RequestRunnable;
import app.sdk.RequestScheduler;
import app.sdk.SdkCore;
import app.sdk.SdkFlags;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class FentetecMobile {

    /** Handler of a call's outcome, on the main thread. */
    public interface a<T> {
        void onSuccess(T value);

        void a(Error error);
    }

    /** The same handler under its public name. */
    public interface FentetecMobileHandler<T> {
        void onSuccess(T value);

        void onFailure(Error error);
    }

    /** Starts the SDK with the app's API key; from the Application's onCreate. */
    public void startEngine(Context context, String apiKey) {
        SdkCore.Companion.getInstance().startEngine(context, apiKey);
    }

    /** The intent a tapped notification opens, with the message id in its extras. */
    public void setNotificationTapIntent(Intent intent) {
        SdkCore.Companion.getInstance().getNotificationConfig().setTapIntent(intent);
    }

    /** An FCM message for the SDK: its notification is posted. */
    public void b(RemoteMessage message) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        SdkCore.Companion.getInstance().showNotification(data);
    }

    /** The device's new FCM token, sent to the server. */
    public void h(String token) {
        SdkCore.Companion.getInstance().post(new RequestRunnable.RefreshFcmTokenRunnable(token));
    }

    /** Logs a cart abandoned with these items. */
    public void c(Purchase purchase, a<Void> handler) {
        purchase(purchase, () -> handler.onSuccess(null), handler::a);
    }

    /** Logs a purchase. */
    public void g(Purchase purchase, a<Void> handler) {
        purchase(purchase, () -> handler.onSuccess(null), handler::a);
    }

    /** Logs a purchase (as g). */
    public void logPurchase(Purchase purchase, FentetecMobileHandler<Void> handler) {
        purchase(purchase, () -> handler.onSuccess(null), handler::onFailure);
    }

    /** Logs a custom event by name. */
    public void d(String eventName) {
        SdkCore.Companion.getInstance().logEvent(eventName);
    }

    /** Whether in-app messages may be shown (off during the guest tour). */
    public void i(boolean enabled) {
        SdkFlags.isEnabled = enabled;
    }

    private static void purchase(Purchase purchase, Runnable onSuccess, java.util.function.Consumer<Error> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        SdkCore core = SdkCore.Companion.getInstance();
        RequestScheduler.schedule(core.queue, "purchase", new RequestRunnable.PurchaseRunnable(purchase), new MessageCallback<Unit>() {
            @Override
            public Object onMessage(Unit result, Continuation<? super Unit> continuation) {
                main.post(onSuccess);
                return Unit.INSTANCE;
            }
        }, new ErrorHandler() {
            @Override
            public void onError(Throwable error) {
                main.post(() -> onError.accept(new Error(error.getMessage(), error)));
            }
        }, 4);
    }
}
