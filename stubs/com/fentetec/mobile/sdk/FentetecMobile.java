// Stand-in for FentetecMobile, the entry point of the Carnival push/in-app messaging SDK
// (com.fentetec.mobile.sdk), which no registry serves and whose service can't be had. Only the
// members the app calls are here. It sends nothing: it keeps the push token and the custom events
// it is given in memory, and answers every handler with success at once.
package com.fentetec.mobile.sdk;

import android.content.Intent;

import com.fentetec.mobile.sdk.model.Purchase;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FentetecMobile {
    private static final List<String> loggedEvents = new CopyOnWriteArrayList<>();
    private static volatile String pushToken;

    /** The shared instance the SDK's own activities and receivers use (made there on first need). */
    public static FentetecMobile instance;

    /** Gets the intent of a tapped notification; none is set here, so taps are ignored. */
    public TapHandler tapHandler;

    /** Handler of a tapped notification's intent. */
    public interface TapHandler {
        void handleTap(Intent intent);
    }

    /** Handler of a call's outcome. */
    public interface a<T> {
        void onSuccess(T value);

        void a(Error error);
    }

    /** The same handler under its public name. */
    public interface FentetecMobileHandler<T> {
        void onSuccess(T value);

        void onFailure(Error error);
    }

    /** An FCM message for the SDK; the stand-in shows none. */
    public void b(RemoteMessage message) {
    }

    /** The device's new FCM token. */
    public void h(String token) {
        pushToken = token;
    }

    /** Logs a cart abandoned with these items. */
    public void c(Purchase purchase, a<Void> handler) {
        handler.onSuccess(null);
    }

    /** Logs a purchase. */
    public void g(Purchase purchase, a<Void> handler) {
        handler.onSuccess(null);
    }

    /** Logs a purchase (as g). */
    public void logPurchase(Purchase purchase, FentetecMobileHandler<Void> handler) {
        handler.onSuccess(null);
    }

    /** Logs a custom event by name. */
    public void d(String eventName) {
        loggedEvents.add(eventName);
    }

    /** Whether in-app messages may be shown (off during the guest tour). */
    public void i(boolean enabled) {
    }

    public static String getPushToken() {
        return pushToken;
    }

    public static List<String> getLoggedEvents() {
        return loggedEvents;
    }
}
