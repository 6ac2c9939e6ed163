/*
 * Reports whether the app runs as an instant app, caching the answer in static fields keyed by the
 * application context. The method is synchronized, so the cached pair is read and written
 * together. From Android O the package manager answers; earlier versions probe for the instant
 * apps runtime class.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    private static Context appContext = null;

    public static synchronized boolean isInstantApp2(Context context) {
        final Boolean result_notnull;
        Context applicationContext = context.getApplicationContext();
        // Recomputes when nothing is cached yet or when a different application context instance
        // arrives; the comparison is by reference.
        if (appContext == null
                || cachedInstantApp == null
                || appContext != applicationContext) {
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                PackageManager pm = applicationContext.getPackageManager();
                cachedInstantApp = pm.isInstantApp();
            } else {
                try {
                    context.getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }
            appContext = applicationContext;
        }
        // Every path above assigns cachedInstantApp, so unboxing here cannot meet null.
        result_notnull = cachedInstantApp;
        return result_notnull;
    }

    private static Boolean cachedInstantApp = null;
}
