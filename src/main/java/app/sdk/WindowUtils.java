package app.sdk;

/** The window/status bar helpers of UiHelper, under the name the brand page uses. */
public final class WindowUtils extends UiHelper {
}
