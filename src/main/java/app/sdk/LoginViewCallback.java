package app.sdk;

/**
 * What LoginViewModel reports to its screen, each answer mapped onto a step the log-in host
 * already takes: a finished log-in posts SessionEvent (the log-in screen then finishes with
 * success: the screen kept for after the log-in opens, and the welcome screen closes), a failed
 * phone check reports the log-in status, a needed phone check opens SMS verification, an
 * existing account's email goes to the email code step, the password that links a Facebook
 * log-in (code 18) opens the set-password step, and an expired or invalid code or a locked
 * account only re-enables the input (the view model shows the server's message with it).
 */
public interface LoginViewCallback extends AuthCallbacks.Listener {

    void showMessage(String message);

    void showSmsVerification(String phoneNumber);

    default void onLoginSuccess() {
        EventBus.getInstance().post(new SessionEvent());
    }

    default void onPhoneVerified(boolean verified) {
        if (verified) {
            onLoginSuccess();
        } else {
            onLoginStatus(false);
        }
    }

    default void onAccountExists(String email) {
        onEmailEntered(email);
    }

    default void onAccountLocked() {
        onNoAction();
    }

    default void onLoginError(Throwable e) {
        onError(e);
    }

    default void onPhoneVerificationRequired(String phone) {
        showSmsVerification(phone);
    }

    default void onCodeExpired() {
        onNoAction();
    }

    default void onMfaRequired() {
        showWelcomeScreen();
    }

    default void onInvalidCode() {
        onNoAction();
    }
}
