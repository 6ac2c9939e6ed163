package app.sdk;

import android.content.Context;
import android.util.Base64;

import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.login.WelcomeActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * Ends the signed-in session, and makes the device key pair that KeyManager stores.
 */
public final class LogoutHandler {

    private LogoutHandler() {
    }

    public static void logout(Context context) {
        SessionStore.INSTANCE.logout(context);
        AuthSession.getInstance().clearInstance();
    }

    /** Logs out after the server refused the session, and shows its errors on the welcome screen. */
    public static void logout(RaiseErrors errors) {
        Context context = RaisePlaces.getAppContext();
        logout(context);
        WelcomeActivity.startWithErrors(context, errors);
    }

    public static void handleUnauthorized(RaiseErrors errors) {
        logout(errors);
    }

    /** A new RSA key pair, Base64 encoded: the public key (X.509) first, then the private (PKCS#8). */
    public static String[] generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            return new String[]{
                    Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP),
                    Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP)};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
