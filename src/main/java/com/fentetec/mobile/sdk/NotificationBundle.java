package com.fentetec.mobile.sdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data of a push message of the messaging SDK's server: "_nid" the notification id, "_mid" the
 * inbox message id, "_u" a URL to open, "title" and "alert" the texts, "_au" the URLs of the
 * actions by category and title (JSON).
 */
public class NotificationBundle {
    private final Bundle bundle;

    public NotificationBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The bundle itself. */
    public Bundle g() {
        return bundle;
    }

    /** The notification id, as a notification/request code. */
    public int c() {
        String nid = bundle.getString("_nid");
        return nid == null ? 0 : nid.hashCode();
    }

    /** A request code for the action with this title. */
    public int b(String actionTitle) {
        return (bundle.getString("_nid") + actionTitle).hashCode();
    }

    /** The URLs of the actions, by category and title; null when there are none. */
    public JSONObject d() {
        String urls = bundle.getString("_au");
        if (urls == null) {
            return null;
        }
        try {
            return new JSONObject(urls);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The URL to open. */
    public String j() {
        return bundle.getString("_u");
    }

    /** The inbox message id. */
    public String l() {
        return bundle.getString("_mid");
    }

    /** Whether a tap opens the URL. */
    public boolean q() {
        return bundle.containsKey("_u");
    }

    public String getTitle() {
        return bundle.getString("title");
    }

    public String getAlert() {
        return bundle.getString("alert");
    }
}
