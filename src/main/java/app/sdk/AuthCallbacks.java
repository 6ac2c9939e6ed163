package app.sdk;

/**
 * Steps of the log-in/sign-up flow that its fragments ask the hosting user activity to take.
 */
public interface AuthCallbacks {

    interface Listener {
        void showEmailFragment(String pin);

        void onNoAction();

        void onLoginStatus(boolean loggedIn);

        void onEmailEntered(String email);

        void finishWithSuccess();

        void onError(Throwable t);

        void showSignupOptions();

        void showWelcomeScreen();

        void openPasscodeScreen();
    }
}
