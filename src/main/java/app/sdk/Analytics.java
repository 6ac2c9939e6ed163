package app.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.joda.time.DateTime;

import java.util.Map;

/**
 * The app's analytics. GTM events and named bundles go to Firebase Analytics as they are, except
 * those with no name or named GTMEvent._NOT_TRACKED. A GAEvent goes as an event named by its
 * category with "action", "label" and "dimension<N>" params; a ScreenEvent with an empty category
 * (NOT_TRACKED, NOT_SET) is not tracked. Facebook app events go to an AppEventsLogger.
 */
public class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    private AppEventsLogger appEventsLogger;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** One "items" entry for select_content: only the brand name and category are known. */
    public static Bundle buildItems(String brandName, String category) {
        Bundle items = new Bundle();
        items.putString(FirebaseAnalytics.Param.ITEM_ID, "");
        items.putString(FirebaseAnalytics.Param.ITEM_NAME, brandName);
        items.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        items.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "");
        items.putString(FirebaseAnalytics.Param.ITEM_BRAND, "");
        items.putString(FirebaseAnalytics.Param.PRICE, "");
        items.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        return items;
    }

    /** Turns collection on once the main screen is up. */
    public void start() {
        firebase().setAnalyticsCollectionEnabled(true);
    }

    public void logEvent(String name, Bundle params) {
        if (!TextUtils.isEmpty(name) && !GTMEvent._NOT_TRACKED.equals(name)) {
            firebase().logEvent(name, params);
        }
    }

    public void logEvent(GTMEvent event) {
        logEvent(event.getGtmEventName(), event.getBundle());
    }

    public void track(GTMEvent event) {
        logEvent(event);
    }

    public void trackEvent(GTMEvent event) {
        logEvent(event);
    }

    public void pushEvent(GTMEvent event) {
        logEvent(event);
    }

    public void trackGtmEvent(GTMEvent event) {
        logEvent(event);
    }

    public void track(GAEvent event) {
        trackEvent(event);
    }

    public void trackEvent(GAEvent event) {
        logEvent(event.getCategory(), gaParams(event, event.getAction()));
    }

    /** Starts the screen's render timer (activity onCreate, see trackScreen). */
    public void onScreenCreated(ScreenEvent screen) {
        if (isTracked(screen)) {
            screen.setStartTime(DateTime.now());
        }
    }

    /** Starts the fragment's render timer when it is constructed. */
    public void trackScreenEvent(ScreenEvent screen) {
        onScreenCreated(screen);
    }

    public void trackScreenCreated(ScreenEvent screen) {
        trackScreen(screen);
    }

    public void logScreenEvent(ScreenEvent screen) {
        trackScreen(screen);
    }

    /**
     * Logs a screen_view for a screen with a GA name. A started timer is then sent as the timing
     * (see trackScreenLoaded); otherwise the timer starts now, for a later trackScreenLoaded.
     */
    public void trackScreen(ScreenEvent screen) {
        if (!isTracked(screen)) {
            return;
        }
        if (!TextUtils.isEmpty(screen.getGaScreenEventName())) {
            logScreenView(screen.getGaScreenEventName(), screen.getLabel());
        }
        if (screen.getStartTime() == null) {
            screen.setStartTime(DateTime.now());
        } else {
            trackScreenLoaded(screen);
        }
    }

    /**
     * Sends the time since the screen's start as an event named by its category, with its load
     * tag as the action and the milliseconds under its timing variable; then clears the start.
     */
    public void trackScreenLoaded(ScreenEvent screen) {
        if (!isTracked(screen) || screen.getStartTime() == null) {
            return;
        }
        Bundle params = gaParams(screen, screen.getScreenLoadTag());
        params.putLong(screen.getTimmingVariable(), System.currentTimeMillis() - screen.getStartTime().getMillis());
        screen.setStartTime(null);
        logEvent(screen.getCategory(), params);
    }

    /** A screen_view of the card detail screen labelled with the card id. */
    public void trackCardView(String cardId) {
        logScreenView(ScreenEvent.CARD_DETAIL.getGaScreenEventName(), cardId);
    }

    public void logAppEvent(String name, Bundle params) {
        getFirebase().logEvent(name, params);
    }

    public void logFacebookEvent(String name, Bundle params) {
        getFirebase().logEvent(name, params);
    }

    public void logViewEvent(String name, Bundle params) {
        getFirebase().logEvent(name, params);
    }

    public void logValueEvent(String name, double valueToSum, Bundle params) {
        getFirebase().logEvent(name, valueToSum, params);
    }

    /** The Facebook app-events logger (callers name it so), made on first use. */
    public AppEventsLogger getFirebase() {
        if (appEventsLogger == null) {
            appEventsLogger = AppEventsLogger.newLogger(RaisePlaces.getAppContext());
        }
        return appEventsLogger;
    }

    private static FirebaseAnalytics firebase() {
        return FirebaseAnalytics.getInstance(RaisePlaces.getAppContext());
    }

    private static boolean isTracked(ScreenEvent screen) {
        return screen != null && !TextUtils.isEmpty(screen.getCategory());
    }

    private void logScreenView(String screenName, String label) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        if (label != null) {
            params.putString("label", label);
        }
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    private static Bundle gaParams(GAEvent event, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        if (event.getLabel() != null) {
            params.putString("label", event.getLabel());
        }
        if (event.getCustomDims() != null) {
            for (Map.Entry<Integer, String> dim : event.getCustomDims().entrySet()) {
                params.putString("dimension" + dim.getKey(), dim.getValue());
            }
        }
        return params;
    }
}
