/*
 * Builds a Glide cache key from the app's version code and keeps one key per package name in a
 * static concurrent map. getVersionSignature checks the map first. On a miss,
 * createVersionSignature reads PackageInfo through getPackageInfo, turns it into a string with
 * getVersionString and wraps that string in an ObjectKey.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    /**
     * Keyed by package name and kept for the life of the process, so each package's key is
     * computed at most once unless two threads race on the first lookup.
     */
    private static final ConcurrentMap<String, Key> versionSignatures = new ConcurrentHashMap<>();

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            StringBuilder message = (new StringBuilder()).append("Cannot resolve info for");
            String text = context.getPackageName();
            message = message.append(text);
            text = message.toString();
            Log.e("AppVersionSignature", text, e);
            // A package that cannot be resolved is logged and reported as null, which
            // getVersionString turns into a random key.
            packageInfo = null;
        }

        return packageInfo;
    }

    private static String getVersionString(PackageInfo info) {
        String version;
        if (info != null) {
            version = String.valueOf(info.versionCode);
        } else {
            // Without package info a random UUID is used, so the key differs on every process
            // start but stays fixed within one run because it is cached.
            version = UUID.randomUUID().toString();
        }

        return version;
    }

    public static Key getVersionSignature(Context context) {
        String packageName = context.getPackageName();
        ConcurrentMap<String, Key> signatures = versionSignatures;
        Key cached = signatures.get(packageName);
        Key result = cached;
        if (result == null) {
            result = createVersionSignature(context);
            // Two threads may both build a key; putIfAbsent keeps the first one stored, and the
            // loser returns that stored key so every caller sees the same instance.
            cached = signatures.putIfAbsent(packageName, result);
            if (cached != null) {
                result = cached;
            }
        }

        return result;
    }

    private static Key createVersionSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionString = getVersionString(packageInfo);
        return new ObjectKey(versionString);
    }
}
