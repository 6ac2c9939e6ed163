package app.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One session event of the messaging SDK (an app open, a notification tap, a message seen), kept
 * by the EventStore until PostEventsRunnable sends it.
 */
public class SdkEvent {
    public final long timestamp;
    public final EventType type;
    public final String sessionHash;
    public final String notificationId;
    public final String url;
    public final String messageId;
    public final String source;

    /**
     * The first argument is the time in milliseconds (0 for now); the last is the mask of the
     * arguments left to their defaults (the time when 0, and the nulls).
     */
    public SdkEvent(long timestamp, EventType type, String sessionHash, String notificationId, String url, String messageId, String source, int defaults) {
        this.timestamp = timestamp == 0L ? System.currentTimeMillis() : timestamp;
        this.type = type;
        this.sessionHash = sessionHash;
        this.notificationId = notificationId;
        this.url = url;
        this.messageId = messageId;
        this.source = source;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type.apiName);
        json.put("timestamp", timestamp);
        json.putOpt("session_hash", sessionHash);
        json.putOpt("notification_id", notificationId);
        json.putOpt("url", url);
        json.putOpt("message_id", messageId);
        json.putOpt("source", source);
        return json;
    }
}
