package app.sdk;

/**
 * How a push-SDK message was seen: as an in-app banner, in the inbox list, or opened in full.
 */
public enum MessageImpressionType {
    IMPRESSION_TYPE_IN_APP_VIEW,
    IMPRESSION_TYPE_STREAM_VIEW,
    IMPRESSION_TYPE_DETAIL_VIEW
}
