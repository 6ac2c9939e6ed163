/*
 * Kotlin no-argument callback that forwards to the fragment's onNotificationsErrorClick;
 * NotificationsFragment passes it to PermissionPrompt.show.
 */
package app.sdk;

import kotlin.Unit;

class ErrorClickCallback implements kotlin.jvm.functions.Function0<Unit> {
    final NotificationsFragment fragment;

    ErrorClickCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.onNotificationsErrorClick();
        return null;
    }
}
