package app.sdk;

/**
 * Posted on the EventBus when the app has started up; the home view model then opens the browse
 * tab and refreshes the config.
 */
public class InitEvent {
}
