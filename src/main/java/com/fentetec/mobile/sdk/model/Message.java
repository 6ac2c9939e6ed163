/*
 * Holds one inbox message, built either from the server's JSON object or from a Parcel, and writes
 * itself back to a Parcel so it can travel in intents. The parcel constructor and writeToParcel
 * must handle the seven fields in the same order: id, type, title, text, content URL, image URL,
 * then the read flag as an int. Changing one without the other shifts every field after the
 * change.
 */
package com.fentetec.mobile.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Inbox message of the push SDK, as its server sends it: id, type, title, text, the link it opens
 * and an image, and whether it is read.
 */
public class Message implements Parcelable {

    private String title;
    private String text;
    private boolean read;
    private String contentURL;
    private String messageID;
    private String type;
    private String imageURL;

    public Message(JSONObject json) {
        messageID = json.optString("id", null);
        type = json.optString("type", null);
        title = json.optString("title", null);
        text = json.optString("text", null);
        // isNull is checked first because optString turns a JSON null into the text "null". A
        // missing url or a null url both end as null.
        contentURL = json.isNull("url") ? null : json.optString("url", null);
        imageURL = json.isNull("image_url") ? null : json.optString("image_url", null);
        // A missing is_read gives false, so a message counts as unread unless the server marks it
        // read.
        read = json.optBoolean("is_read");
    }

    protected Message(Parcel in) {
        messageID = in.readString();
        type = in.readString();
        title = in.readString();
        text = in.readString();
        contentURL = in.readString();
        imageURL = in.readString();
        // The flag is written as 1 or 0, and any nonzero int reads back as true.
        read = in.readInt() != 0;
    }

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

    public String getType() {
        return type;
    }

    public String getImageURL() {
        return imageURL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageID);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(contentURL);
        dest.writeString(imageURL);
        dest.writeInt(read ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel unmarshalling looks CREATOR up on the class to rebuild a Message through the parcel
     * constructor. newArray only allocates an empty array of the given size.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
