/*
 * Builds the rows of the notification preferences screen, one per notification flag. A static list
 * holds four entries, each pairing a settings key with string and drawable resource ids. from()
 * copies the matching boolean from a NotificationSettings object into each entry's status and
 * returns that same list. Because the entries are static and shared, each call to from()
 * overwrites the statuses seen by earlier callers.
 */
package com.dorronor.andraise.model.v2;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.NotificationSettings;

import java.util.Arrays;
import java.util.List;

import app.sdk.StatusUtils;

public class NotificationSettingUI {

    /**
     * Arrays.asList gives a fixed-size list: entries can be changed in place but not added or
     * removed.
     */
    private static List<NotificationSettingUI> settings = Arrays.asList(
            new NotificationSettingUI(
                    "wants_account_updates",
                    R.string.notification_type_account_update,
                    R.string.notification_type_account_update_body,
                    R.drawable.ic_account_balance_wallet_black_24dp),
            new NotificationSettingUI(
                    "wants_suggestions_nearby",
                    R.string.notification_type_suggestions,
                    R.string.notification_type_suggestions_body,
                    R.drawable.ic_near_me),
            new NotificationSettingUI(
                    "wants_ways_to_save",
                    R.string.notification_type_ways_to_save,
                    R.string.notification_type_ways_to_save_body,
                    R.drawable.ic_local_activity_black_24dp),
            new NotificationSettingUI(
                    "wants_whats_new",
                    R.string.notification_type_whats_new,
                    R.string.notification_type_whats_new_body,
                    R.drawable.ic_new_releases_black_24dp)
            );

    public static List<NotificationSettingUI> from(NotificationSettings notificationSettings) {
        for (NotificationSettingUI setting : settings) {
            // Keys must match the literals in the list above; an entry whose key has no case keeps
            // the status it already had.
            switch (setting.getKey()) {
                case "wants_account_updates":
                    setting.setStatus(StatusUtils.toStatus(notificationSettings.isAccountUpdates()));
                    break;
                case "wants_suggestions_nearby":
                    setting.setStatus(StatusUtils.toStatus(notificationSettings.isSuggestionsNearby()));
                    break;
                case "wants_whats_new":
                    setting.setStatus(StatusUtils.toStatus(notificationSettings.isWhatsNew()));
                    break;
                case "wants_ways_to_save":
                    setting.setStatus(StatusUtils.toStatus(notificationSettings.isWaysToSave()));
                    break;
            }
        }
        return settings;
    }

    /**
     * Row state values; entries start in NORMAL_STATE, and from() changes only status, never
     * state.
     */
    public static final int NORMAL_STATE = 1;
    public static final int DISABLED_STATE = 2;
    public static final int ALERT_STATE = 3;

    private String key;
    /**
     * title, subtitle and imgSrc hold Android resource ids from R.string and R.drawable, not text
     * or image data.
     */
    private int title;
    private int subtitle;
    private int imgSrc;
    private int state = NORMAL_STATE;
    private boolean status;

    public NotificationSettingUI() {}

    public NotificationSettingUI(String key, int title, int subtitle, int imgSrc) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.imgSrc = imgSrc;
    }

    /**
     * Overwrites this instance with sample values and returns it instead of a new object; key is
     * left as it was.
     */
    public NotificationSettingUI getMockedData() {
        title = R.string.notification_type_account_update;
        subtitle = R.string.notification_type_account_update_body;
        imgSrc = 1;
        status = false;
        state = 1;
        return this;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public int getTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSubtitle(int subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(int title) {
        this.title = title;
    }

}
