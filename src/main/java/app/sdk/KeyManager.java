/*
 * Keeps a generated key pair and a random UUID fingerprint token in Prefs. All three travel
 * together as one "||"-joined string, in the order public key, private key, token.
 */
package app.sdk;

import java.util.UUID;
import java.util.regex.Pattern;

public class KeyManager {

    public static String getFingerprintToken() {
        return (String) Prefs.get("KEY_FINGERPRINT_TOKEN");
    }

    private static String getPrivateKey() {
        return (String) Prefs.get("KEY_PRIVATE_KEY");
    }

    public static String getPublicKey() {
        return (String) Prefs.get("KEY_PUBLIC_KEY");
    }

    public static void generateKeys() {
        // Keys are generated only while no public key is stored, so repeated calls keep the
        // existing keys.
        if (Prefs.get("KEY_PUBLIC_KEY") == null) {
            String keys[] = LogoutHandler.generateKeyPair();
            Prefs.put("KEY_PUBLIC_KEY", keys[0]);
            Prefs.put("KEY_FINGERPRINT_TOKEN", UUID.randomUUID().toString());
            Prefs.put("KEY_PRIVATE_KEY", keys[1]);

            Logger3.debug("Generated KEYS: KEY_PUBLIC_KEY : " + Prefs.get("KEY_PUBLIC_KEY") + "\n" +
                    "KEY_FINGERPRINT_TOKEN : " + Prefs.get("KEY_FINGERPRINT_TOKEN"), false);
        }
    }

    public static void importKeys(String keys) throws Exception {
        // split takes a regex, so the separator is quoted; input with fewer than three parts
        // throws on the index reads below.
        String parts[] = keys.split(Pattern.quote("||"));
        Prefs.put("KEY_PUBLIC_KEY", parts[0]);
        Prefs.put("KEY_PRIVATE_KEY", parts[1]);
        Prefs.put("KEY_FINGERPRINT_TOKEN", parts[2]);
        Logger3.debug("KEYS SET OK : " + keys.equals(KeyManager.exportKeys()), false);
    }

    public static String exportKeys() {
        return getPublicKey() + "||" + getPrivateKey() + "||" + getFingerprintToken();
    }
}
