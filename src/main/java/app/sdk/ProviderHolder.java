/*
 * Creates one shared DefaultProviderHolder on first use; getInstance is synchronized, so
 * concurrent first calls build only one.
 */
package app.sdk;

public abstract class ProviderHolder {
    private static ProviderHolder instance;

    public static synchronized ProviderHolder getInstance() {
        if (instance == null) {
            instance = new DefaultProviderHolder();
        }
        return instance;
    }
}
