package app.sdk;

/**
 * Kinds of the messaging SDK's session events, as sent to its server.
 */
public enum EventType {
    APP_OPEN("app_open"),
    APP_CLOSE("app_close"),
    NOTIFICATION_TAP("notification_tap"),
    MESSAGE_IN_APP_VIEW("message_in_app_view"),
    MESSAGE_STREAM_VIEW("message_stream_view"),
    MESSAGE_DETAIL_VIEW("message_detail_view"),
    MESSAGE_IN_APP_TAP("message_in_app_tap");

    public final String apiName;

    EventType(String apiName) {
        this.apiName = apiName;
    }
}
