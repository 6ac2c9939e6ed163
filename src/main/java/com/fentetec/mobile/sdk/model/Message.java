package com.fentetec.mobile.sdk.model;

/**
 * Inbox message of the push SDK: the members the Notifications tab reads.
 */
public class Message {

    private String title;
    private String text;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isRead() {
        return read;
    }
}
