/*
 * Event of type page_event that names the page or screen the user is viewing; the name is stored
 * as given, null included.
 */
package com.rm.adsdk;

import android.content.Context;

/**
 * The user views a page/screen
 */
public final class SdkEventPage extends AbstractSdkEvent {

    private final static String EVENT_TYPE = "page_event";

    private final String page;

    public SdkEventPage(Context context, String page) {
        super(context, EVENT_TYPE);
        this.page = page;
    }

    public String getPage() {
        return page;
    }
}
