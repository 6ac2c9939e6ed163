package app.sdk;

/**
 * Posted on the EventBus to have the notifications badge count read again.
 */
public class BadgeRefreshEvent {
}
