/*
 * Its static initialize method just calls Prefs.init().
 */
package app.sdk;

public class SdkInitializer<T> {

    public static void initialize() {
        Prefs.init();
    }
}
