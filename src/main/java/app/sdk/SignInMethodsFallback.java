package app.sdk;

import java.util.Collections;
import java.util.List;

/** The sign-in methods of an email that has none. */
final class SignInMethodsFallback {

    private SignInMethodsFallback() {
    }

    static List<String> empty() {
        return Collections.emptyList();
    }
}
