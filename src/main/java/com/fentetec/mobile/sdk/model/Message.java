package com.fentetec.mobile.sdk.model;

/**
 * Inbox message of the push SDK: the members the Notifications tab reads.
 */
public class Message {

    private String title;
    private String text;
    private boolean read;
    private String contentURL;
    private String messageID;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isRead() {
        return read;
    }

    /** The link the message opens (an app deep link or a web page); may be null. */
    public String getContentURL() {
        return contentURL;
    }

    public String getMessageID() {
        return messageID;
    }
}
