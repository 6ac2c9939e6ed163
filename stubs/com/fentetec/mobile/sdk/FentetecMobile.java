// Stand-in for FentetecMobile, the entry point of the Carnival push/in-app messaging SDK
// (com.fentetec.mobile.sdk), which no registry serves and whose service can't be had. Only the
// members the app calls are here. It sends nothing: it keeps what it is given in memory, so tests
// can read it, and answers every handler with success at once.
package com.fentetec.mobile.sdk;

import android.content.Intent;

import com.fentetec.mobile.sdk.model.Purchase;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FentetecMobile {
    private static final List<RemoteMessage> receivedMessages = new CopyOnWriteArrayList<>();
    private static final List<String> loggedEvents = new CopyOnWriteArrayList<>();
    private static final List<Purchase> loggedPurchases = new CopyOnWriteArrayList<>();
    private static final List<Purchase> abandonedCarts = new CopyOnWriteArrayList<>();
    private static volatile String pushToken;
    private static volatile boolean inAppNotificationsEnabled = true;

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

    /** An FCM message for the SDK. */
    public void b(RemoteMessage message) {
        receivedMessages.add(message);
    }

    /** The device's new FCM token. */
    public void h(String token) {
        pushToken = token;
    }

    /** Logs a cart abandoned with these items. */
    public void c(Purchase purchase, a<Void> handler) {
        abandonedCarts.add(purchase);
        handler.onSuccess(null);
    }

    /** Logs a purchase. */
    public void g(Purchase purchase, a<Void> handler) {
        loggedPurchases.add(purchase);
        handler.onSuccess(null);
    }

    /** Logs a purchase (as g). */
    public void logPurchase(Purchase purchase, FentetecMobileHandler<Void> handler) {
        loggedPurchases.add(purchase);
        handler.onSuccess(null);
    }

    /** Logs a custom event by name. */
    public void d(String eventName) {
        loggedEvents.add(eventName);
    }

    /** Whether in-app messages may be shown (off during the guest tour). */
    public void i(boolean enabled) {
        inAppNotificationsEnabled = enabled;
    }

    public static List<RemoteMessage> getReceivedMessages() {
        return receivedMessages;
    }

    public static String getPushToken() {
        return pushToken;
    }

    public static List<String> getLoggedEvents() {
        return loggedEvents;
    }

    public static List<Purchase> getLoggedPurchases() {
        return loggedPurchases;
    }

    public static List<Purchase> getAbandonedCarts() {
        return abandonedCarts;
    }

    public static boolean isInAppNotificationsEnabled() {
        return inAppNotificationsEnabled;
    }
}
