package app.sdk;

import java.util.List;

/** The sign-in methods found for an email. */
final class SignInResult {

    final List<String> signInMethods;

    SignInResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }
}
