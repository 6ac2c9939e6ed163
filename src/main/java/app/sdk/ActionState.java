package app.sdk;

/**
 * Whether a notification action opens the app (foreground) or runs without it.
 */
public enum ActionState {
    ACTION_STATE_FOREGROUND,
    ACTION_STATE_BACKGROUND
}
