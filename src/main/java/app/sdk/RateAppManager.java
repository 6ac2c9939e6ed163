/*
 * Decides when to ask the user to rate the app and records the answer. Remote config supplies the
 * feature flag, the decline limit and the device rule, and the app config supplies the day
 * threshold; all are read once when the singleton is built. Preferences hold the time of the last
 * prompt, the decline count and an opt-out flag. showRateDialog2 and onRateDialogResult write
 * these, and shouldShowRateDialog reads them.
 */
package app.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;

public class RateAppManager {
    private static volatile RateAppManager instance;
    private boolean feedbackEnabled;
    private int daysToDefer;
    private static String deviceWhitelist;
    private int optOutDeferCount;

    private RateAppManager() {
        deviceWhitelist = fetchDeviceWhitelist();
        daysToDefer = fetchDaysToDefer();
        feedbackEnabled = fetchFeedbackFlag();
        optOutDeferCount = fetchOptOutDeferCount();
        deviceWhitelist = fetchDeviceWhitelist();
    }

    private int fetchDaysToDefer() {
        try {
            // Any failure along this config chain, including a null part, is reported and falls
            // back to 90 days.
            return ConfigManager.getInstance().getConfig().getSettings().getCheckoutSettings().getDaysToDeferAppReview();
        } catch (Exception e) {
            ToastUtils.error(new CloudException(e), e.getMessage());
            return 90;
        }
    }

    /**
     * Returns whole days between the stored prompt time and now, or 0 when no prompt was ever
     * shown.
     */
    private long daysSinceLastRate() {
        if (Prefs.contains("KEY_RATE_APP_NEXT_RATE")) {
            return DateFormatter.daysBetween(Prefs.get("KEY_RATE_APP_NEXT_RATE", 0L),
                    System.currentTimeMillis());
        }
        return 0;
    }
    /**
     * The first call builds the instance, so the remote config values in use are those present at
     * that moment.
     */
    public static RateAppManager getInstance() {
        if (instance == null) {
            instance = new RateAppManager();
        }
        return instance;
    }

    private boolean neverRated() {
        return !Prefs.contains("KEY_RATE_APP_NEXT_RATE");
    }

    private boolean isOptedOut() {
        return Prefs.get("KEY_RATE_APP_OPT_OUT", false);
    }

    /**
     * Yes opens the store listing and resets the decline count to 0. No or neutral raises the
     * count and sets the opt-out flag once it reaches the remote limit. For example, with a limit
     * of 3 the third decline stores 3, and 3 >= 3 opts the user out.
     */
    private void onRateDialogResult(final Context context, final DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ToastUtils.debug("showRateDialog().YES", false);
            DeviceUtils.openPlayStore(context);
            Prefs.put("KEY_RATE_APP_DEFFER_COUNT", 0);
        } else if (which == DialogInterface.BUTTON_NEGATIVE || which == DialogInterface.BUTTON_NEUTRAL) {
            ToastUtils.debug("showRateDialog().NO", false);
            int optOutDeferCount = Prefs.get("KEY_RATE_APP_DEFFER_COUNT", 0) + 1;
            Prefs.put("KEY_RATE_APP_DEFFER_COUNT", optOutDeferCount);
            if (shouldOptOut()) {
                Prefs.put("KEY_RATE_APP_OPT_OUT", true);
            }
        }
        dialogInterface.dismiss();
    }

    private int getDeferCount() {
        return Prefs.get("KEY_RATE_APP_DEFFER_COUNT", 0);
    }

    /**
     * Shows only when every condition holds: the feature is on, the user has not opted out, the
     * decline count is under the limit and the device matches the rule. In addition, either no
     * prompt was ever shown or the day threshold has passed since the last one.
     */
    public boolean shouldShowRateDialog() {
        /*
         * if app has never been rated show!
         */
        return feedbackEnabled &&
                !isOptedOut() &&
                !shouldOptOut() &&
                isDeviceAllowed() &&
                (neverRated() || daysThresholdReached());
    }

    public void showRateDialog2(Context context){
        // The prompt time is stored before the dialog shows, so the day threshold counts from its
        // appearance whatever the user answers.
        Prefs.put("KEY_RATE_APP_NEXT_RATE", System.currentTimeMillis());
        DialogUtils.showDialog(context,
                R.string.rate_app_title,
                R.string.rate_app_message,
                (dialog, which) -> {
                    onRateDialogResult(context, dialog, which);
                },
                R.string.rate_app_yes_btn,
                R.string.rate_app_no_btn,
                DialogInterface.BUTTON_POSITIVE,
                null);
    }

    private int fetchOptOutDeferCount() {
         return (int) FirebaseRemoteConfig.getInstance().getLong("opt_out_app_review_defer_count");
    }

    private String fetchDeviceWhitelist() {
        return FirebaseRemoteConfig.getInstance().getString("white_list_devices_for_app_review");
    }

    private static boolean isDeviceAllowed() {
        return DeviceUtils.matchesRule(Build.MANUFACTURER,
                Build.DEVICE,
                deviceWhitelist);
    }

    private boolean shouldOptOut() {
        // With a remote limit of 0 this is true from the start (0 >= 0), so shouldShowRateDialog
        // never returns true.
        return getDeferCount() >= optOutDeferCount;
    }

    private boolean daysThresholdReached() {
        // For example, with daysToDefer at 90, a prompt 89 days ago gives false and one 90 days
        // ago gives true.
        return daysSinceLastRate() >= daysToDefer;
    }

    private boolean fetchFeedbackFlag() {
       return FirebaseRemoteConfig.getInstance().getBoolean("solicit_android_app_feedback");
    }
}
